/*
 * Builds calendar days from a Date or the current clock, read through the default Calendar's time
 * zone.
 */
package dates

import java.util.Calendar
import java.util.Date

/** A calendar day: month 1-12, day 1-31. */
class DateEntity(val year: Int, val month: Int, val day: Int) {

    companion object {
        @JvmStatic
        fun of(year: Int, month: Int, day: Int): DateEntity = DateEntity(year, month, day)

        @JvmStatic
        fun fromDate(date: Date): DateEntity {
            val calendar = Calendar.getInstance().apply { time = date }
            // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
            return of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }

        @JvmStatic
        fun today(): DateEntity = fromDate(Date())
    }
}

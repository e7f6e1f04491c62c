package app.home

import java.util.Calendar

/** Calendar helpers of DateUtils. */
object CalendarUtils {
    /** Days in [month] (0-based, as Calendar.MONTH) of [year]. */
    fun getDaysOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}

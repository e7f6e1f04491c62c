package app.home

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {
    private fun millis(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m, d) }.timeInMillis

    @Test
    fun durationsKeepMinutesAndSecondsPastWholeDays() {
        assertEquals("1天", DateUtils.formatChineseDuration(86_400))
        assertEquals("1天0小时1分40秒", DateUtils.formatChineseDuration(86_500))
        assertEquals("01:00", DateUtils.formatClock(60))
    }

    @Test
    fun birthdayOnFebruary29CountsToFebruaryEndInACommonYear() {
        assertEquals(49L, DateUtils.daysUntilNextYear(millis(2025, Calendar.JANUARY, 10), millis(2024, Calendar.FEBRUARY, 29)))
    }
}

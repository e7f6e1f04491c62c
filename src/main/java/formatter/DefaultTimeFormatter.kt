package formatter

import timepicker.TimeFormatter

/** Two digits for each field, as on a clock: 09, 05. */
class DefaultTimeFormatter : TimeFormatter {
    override fun formatHour(hour: Int): String = twoDigits(hour)

    override fun formatMinute(minute: Int): String = twoDigits(minute)

    override fun formatSecond(second: Int): String = twoDigits(second)

    private fun twoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()
}

package timepicker

/** Texts of the hour, minute and second wheels. */
interface TimeFormatter {
    fun formatHour(hour: Int): String
    fun formatMinute(minute: Int): String
    fun formatSecond(second: Int): String
}

package callbacks

/** A date was picked (WiDatePickDialog): month 1-12, day 1-31. */
fun interface WidgetCallback {
    fun onDateSelected(year: Int, month: Int, day: Int)
}

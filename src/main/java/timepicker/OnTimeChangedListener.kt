package timepicker

/** The time wheels settled on a new time. */
interface OnTimeChangedListener {
    fun onTimeSelected(hour: Int, minute: Int, second: Int)
}

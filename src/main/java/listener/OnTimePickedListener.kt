package listener

/** A time was picked (WiTimePickDialog). */
interface OnTimePickedListener {
    fun onTimePicked(hour: Int, minute: Int, second: Int)
}

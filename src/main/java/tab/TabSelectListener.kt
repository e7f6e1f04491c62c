package tab

/** Taps on the tabs of SlidingTabExLayout: another tab was chosen, or the current one again. */
interface TabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}

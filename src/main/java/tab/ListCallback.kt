package tab

/**
 * A tab of the tab strips (SlidingTabExLayout.bindPager): the title it shows.
 */
interface ListCallback {
    fun getTabTitle(): String
}

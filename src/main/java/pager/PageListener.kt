package pager

/**
 * Page events of a full-screen vertical pager (ViewPagerLayoutManager).
 */
interface PageListener {
    /** The first page has been laid out. */
    fun onInitComplete()

    /** A page left the screen; isNext is true when paging forward. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** Paging settled on a page; isBottom is true on the last one. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}

/*
 * Integer codes for list loading: refresh, load more and no more content.
 */
package widget.constant

object LoadMode {
    /** 刷新模式 */
    const val MODE_REFRESH = 0
    /** 加载更多模式 */
    const val MODE_LOAD_MORE = 1
    /** 没有更多内容的模式 */
    const val MODE_NO_MORE = 2
}

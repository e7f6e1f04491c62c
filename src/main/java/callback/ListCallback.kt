package callback

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/** Result of a widget-table query: the rows, or that it failed. */
interface ListCallback {
    fun onList(list: List<WidgetDBBean>)
    fun onError() {}
}

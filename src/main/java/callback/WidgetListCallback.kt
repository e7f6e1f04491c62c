package callback

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/** Result of a widget-table operation; each caller overrides the form it waits for. */
interface WidgetListCallback {
    /** The operation is done. */
    fun onWidgets() { onSuccess(null) }
    /** The rows found. */
    fun onWidgets(list: List<WidgetDBBean>) { onDataLoaded(list) }
    /** The one row found. */
    fun onWidget(bean: WidgetDBBean?) { onItemClicked(bean) }
    fun onSuccess(bean: WidgetDBBean?) {}
    fun onDataLoaded(dataList: List<WidgetDBBean>) {}
    fun onItemClicked(bean: WidgetDBBean?) {}
}

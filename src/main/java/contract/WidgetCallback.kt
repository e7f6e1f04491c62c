package contract

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/** Told when a widget's row got new data (weather) and its placed copy should be redrawn. */
interface WidgetCallback {
    fun updateWidget(index: Int, bean: WidgetDBBean, list: List<WidgetDBBean>)
}

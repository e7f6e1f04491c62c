package updater

import android.content.Context
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/** The periodic redraw of one placed widget (WidgetUpdateWorker). */
object WidgetItemUpdater {
    @JvmStatic
    fun updateItem(list: List<WidgetDBBean>, index: Int, bean: WidgetDBBean, context: Context) =
        WidgetUpdater.update(list, index, bean, context)
}

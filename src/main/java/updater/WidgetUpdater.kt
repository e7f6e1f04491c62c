package updater

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import widgethelper.WiWidgetHelper

/** Shared steps of the home-screen renderers, and the periodic redraw the workers run. */
object WidgetUpdater {
    /** The provider's root layout before the type's content is added into default_main. */
    @JvmStatic
    fun prepareRootViews(appWidgetId: Int?, rootViews: RemoteViews) {
        rootViews.setViewVisibility(R.id.default_main, View.VISIBLE)
    }

    @JvmStatic
    fun applySize(size: Int?, rootViews: RemoteViews) = prepareRootViews(size, rootViews)

    @JvmStatic
    fun applyStyle(appWidgetId: Int?, rootViews: RemoteViews) = prepareRootViews(appWidgetId, rootViews)

    @JvmStatic
    fun update(appWidgetId: Int?, rootViews: RemoteViews) = prepareRootViews(appWidgetId, rootViews)

    /** Redraws the placed widget of list[index] (bean is its newest state) from the database. */
    @JvmStatic
    fun update(list: List<WidgetDBBean>, index: Int, bean: WidgetDBBean, context: Context) {
        if (index !in list.indices || bean.appWidgetId == -1) return
        WiWidgetHelper.getInstance().refresh(context, bean.appWidgetId)
    }
}

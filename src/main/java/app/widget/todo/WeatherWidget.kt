/*
 * Shows a weather widget as a static image. bindData fills a WiWeatherHolder from the stored
 * WidgetDBBean and snapshots its view into a bitmap right away. updateWidget later places that
 * bitmap into the image slot of a layout nested inside the root layout's default_main container.
 * Only widget type 320 gets a rendered view, so for other types updateViews has no holder image to
 * show. The tap action is built from the bean's timestamp and component id, and the lifecycle
 * callbacks are empty.
 */
package app.widget.todo

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews
import app.home.PendingFlags
import app.widget.base.BaseWidget
import updater.WidgetUpdater
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWeatherHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import widget.db.WidgetDbHelper

class WeatherWidget(appWidgetId: Int, context: Context?, rootLayout: Int, widgetType: Int, dbHelper: WidgetDbHelper?) :
    BaseWidget(appWidgetId, context, rootLayout, widgetType, dbHelper) {

    override val layoutId: Int
        get() = R.layout.wi_widget_weather

    override fun onOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {

    }

    override fun onEnabled(context: Context?) {

    }

    override fun onDisabled(context: Context?) {
    }

    /**
     * Set in bindData, so each update reuses the image from the most recent bind instead of
     * rendering again.
     */
    private var previewBitmap: Bitmap? = null


    override fun onWidgetRemoved(context: Context?, removeWidgetId: Int?) {

    }

    override fun reserved(): Int {
        return 0
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {

    }

    override fun handleIntent(context: Context?, intent: Intent?, widgetId: Int?) {

    }


    override fun bindData(data: WidgetDBBean) {
        // Only the 320 branch creates a holder. For other types, every holder call below is skipped,
        // but editInfo is still set.
        var holder:WiWeatherHolder? = null
        // Only type 320 gets a rendered weather view; otherwise no preview is drawn
        if(widgetType==320) {
            val smokeHolder = WiWeatherHolder(LayoutInflater.from(context).inflate(R.layout.wi_item_weather_tab, null), context!!)
            holder = smokeHolder
        }
        holder?.setWidgetId(appWidgetId!!)
        holder?.initViews()
        editInfo = data.toEditInfo()
        holder?.showInfo(editInfo)

        // The previous snapshot is freed before the new one is taken. Without a holder, the new
        // snapshot is taken from a null view.
        recycleBitmap()
        previewBitmap = ImageUtils.view2Bitmap(holder?.itemView)

    }

    private var editInfo: WiEditUpInfo? = null

    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, bean: WidgetDBBean?, rootLayout: Int) {
        // The context and AppWidgetManager arguments are ignored here. updateViews uses the
        // widget's own context property instead.
        updateViews(bean,rootLayout)
    }

    private fun updateViews(bean: WidgetDBBean?,rootLayout: Int) {
        val rv = RemoteViews(context?.packageName, rootLayout)
        // Clearing first keeps repeated updates from stacking nested layouts.
        rv.removeAllViews(R.id.default_main)
        val customRv = RemoteViews(context?.packageName, layoutId)
        customRv.setImageViewBitmap(R.id.image, previewBitmap)
        WidgetUpdater.update(appWidgetId, rv)
        rv.addView(R.id.default_main, customRv)
        // Requires a non-null context, bean and bean.timeStamp. If any of them is null, a
        // NullPointerException is thrown here, before the widget is updated.
        PendingFlags.setJumpIntent(context!!, rv, widgetType, bean?.timeStamp!!, bean.componentId)

        AppWidgetManager.getInstance(context)?.let {
            it.updateAppWidget(bean.appWidgetId, rv)
        }
    }

    private fun recycleBitmap() {
        previewBitmap?.recycle()
        previewBitmap = null
    }

}

package app.widget.todo

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import android.widget.TextClock
import app.home.PendingFlags
import app.widget.base.BaseWidget
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import widget.db.WidgetDbHelper

/**
 * A widget drawn as a picture of its editor preview (note 142, clock 119): the holder and layout
 * that preview the type in the editor draw the stored row off-screen; a tap opens it in the editor.
 */
class PreviewWidget(
    appWidgetId: Int, context: Context?, rootLayout: Int, widgetType: Int, dbHelper: WidgetDbHelper?,
    private val tabLayout: Int, private val holderOf: (View, Context) -> WiUpBaseHolder<*>,
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, dbHelper) {

    override val layoutId: Int
        get() = R.layout.wi_widget_img

    private var previewBitmap: Bitmap? = null

    override fun bindData(data: WidgetDBBean) {
        val holder = holderOf(LayoutInflater.from(context).inflate(tabLayout, null), context!!)
        holder.setViewType(widgetType)
        holder.bindViews()
        holder.bindData(data.toEditInfo())
        // a clock shows the time once on a window; off-screen it is told the time here
        listOf(R.id.tv_time, R.id.subTitle).forEach { holder.itemView.findViewById<TextClock>(it)?.timeZone = null }
        previewBitmap = ImageUtils.view2Bitmap(holder.itemView)
    }

    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, bean: WidgetDBBean?, rootLayout: Int) {
        if (bean == null || context == null) return
        val rv = RemoteViews(context.packageName, rootLayout)
        rv.removeAllViews(R.id.default_main)
        val picture = RemoteViews(context.packageName, layoutId)
        picture.setImageViewBitmap(R.id.image, previewBitmap)
        WidgetUpdater.update(appWidgetId, rv)
        rv.addView(R.id.default_main, picture)
        PendingFlags.setOpenComponent(context, rv, bean.appWidgetId, bean.timeStamp, bean.componentId)
        AppWidgetManager.getInstance(context).updateAppWidget(bean.appWidgetId, rv)
    }
}

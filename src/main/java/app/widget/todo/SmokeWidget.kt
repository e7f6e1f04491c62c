/*
 * Draws a smoke-type home-screen widget by rendering a detached item view into a bitmap and
 * showing that bitmap through RemoteViews. bindData inflates the tab layout into a WiSmokeHolder
 * and fills it from the stored WidgetDBBean. updateWidget then snapshots the holder's view, nests
 * the image layout inside the root layout's default_main container, attaches a deep link to the
 * settings screen, and pushes the result to AppWidgetManager. bindData must run first, because the
 * snapshot is taken from the holder it creates.
 */
package app.widget.todo

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews
import app.core.DeepLinkRouter
import app.home.PendingFlags
import viewbinding.ViewBindingHelper
import app.widget.base.BaseWidget
import updater.WidgetUpdater
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSmokeTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiSmokeHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import widget.db.WidgetDbHelper

class SmokeWidget(appWidgetId: Int, context: Context?, rootLayout: Int, widgetType: Int, dbHelper: WidgetDbHelper?) :
    BaseWidget(appWidgetId, context, rootLayout, widgetType, dbHelper) {

    override val layoutId: Int
        get() = R.layout.wi_widget_smoke_small

    override fun onOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {

    }

    override fun onEnabled(context: Context?) {

    }

    override fun onDisabled(context: Context?) {
    }

    /**
     * Holds the latest snapshot. updateWidget recycles it before taking a new one, so each
     * instance keeps at most one.
     */
    private var previewBitmap: Bitmap? = null
    private var tabBinding: WiItemSmokeTabBinding? = null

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
        // The view is inflated with a null parent, so it stays detached. It is never displayed
        // directly and is only rendered into a bitmap later.
        val smokeHolder = WiSmokeHolder(LayoutInflater.from(context).inflate(R.layout.wi_item_smoke_tab, null), context!!)
        this.holder = smokeHolder
        tabBinding = ViewBindingHelper.bind(smokeHolder.itemView, WiItemSmokeTabBinding::class.java)
        smokeHolder.setWidgetId(appWidgetId!!)
        smokeHolder.initViews()

        editInfo = data.toEditInfo()
        smokeHolder.showInfo(editInfo)
    }

    private var holder: WiSmokeHolder? = null
    private var editInfo: WiEditUpInfo? = null

    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, bean: WidgetDBBean?, rootLayout: Int) {
        if (bean == null || context == null) {
            return
        }
        recycleBitmap()
        // If bindData has not run yet, holder is null and the snapshot is taken with no view.
        previewBitmap = ImageUtils.view2Bitmap(holder?.itemView)
        val rv = RemoteViews(context.packageName, rootLayout)
        // Clearing default_main first makes repeated updates replace the nested layout rather than
        // stack copies.
        rv.removeAllViews(R.id.default_main)
        val customRv = RemoteViews(context.packageName, layoutId)
        customRv.setImageViewBitmap(R.id.bgView, previewBitmap)
        WidgetUpdater.update(appWidgetId, rv)
        rv.addView(R.id.default_main, customRv)
        // For a componentId of 7, the link ends in
        // /widget/activity/WiSmokeSettingActivity?data={"componentId":"7"}. The JSON is inserted
        // without encoding.
        val jump = DeepLinkRouter.getAppBaseUrl() + "/widget/activity/WiSmokeSettingActivity?data={\"componentId\":\"${bean.componentId}\"}"
        PendingFlags.setJumpIntent(context, rv, widgetType, jump)

        AppWidgetManager.getInstance(context)?.let {
            // The update targets bean.appWidgetId, not the id this instance was constructed with.
            it.updateAppWidget(bean.appWidgetId, rv)
        }
    }

    private fun recycleBitmap() {
        previewBitmap?.recycle()
        previewBitmap = null
    }

}

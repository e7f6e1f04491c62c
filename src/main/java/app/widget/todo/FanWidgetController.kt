/*
 * Draws a fan widget by inflating an ordinary view holder, rendering it once into a bitmap and
 * placing that bitmap inside RemoteViews nested in the root layout's default_main container.
 * createHolder has to run before onUpdate or handleClick, because both reuse the stored bitmap.
 * onUpdate shows the normal layout and stores the click flag as "1". bindClickIntent then points
 * each tap at a provider broadcast, and that broadcast comes back into handleClick. handleClick
 * flips the stored flag and switches between the normal and click layouts, so repeated taps
 * alternate the two looks.
 */
package app.widget.todo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews
import app.home.ViewUtils
import app.home.PendingFlags
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFanTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiFanHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import base.BaseWidget
import viewbinding.ViewBindingHelper
import widget.db.WidgetDbHelper
import java.util.UUID

/*
fan控制器
*/
class FanWidgetController(
    appWidgetId: Int,
    widgetContext: Context?,
    widgetLayout: Int,
    viewType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, widgetContext, widgetLayout, viewType, mDBHelper) {

    private var holder: WiFanHolder? = null
    private var binding: WiItemFanTabBinding? = null

    /**
     * Rendered once in createHolder and reused by every later redraw, so a tap swaps the layout
     * without inflating the holder again.
     */
    private var bitmap: Bitmap? = null//需要存储bitmap用于点击效果
    private var editInfo: WiEditUpInfo? = null

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
    }

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }

    /**
     * Only a realSize() of exactly 107 selects the larger layouts; any other value, including
     * null, falls to the small ones.
     */
    override fun getLayoutId(): Int = if(realSize() == 107){
        R.layout.wi_widget_fan_larger
    }else{
        R.layout.wi_widget_fan_small
    }

    override fun getClickLayoutId(): Int = if(realSize() == 107){
        R.layout.wi_widget_fan_larger_click
    }else{
        R.layout.wi_widget_fan_small_click
    }

    override fun handleClick(context: Context?, intent: Intent?, appWidgetId: Int?) {
        if (appWidgetId == -1) return
        // Broadcasts with other actions are ignored, so only the tap intent built in
        // bindClickIntent reaches the toggle.
        if (context == null || intent?.action != "com.talnovex.click_change_fan") return
        // Drops taps that ViewUtils.isRapidClick(500) flags, so a double tap does not flip the
        // state twice.
        if (ViewUtils.isRapidClick(500)) return // 添加防抖时间
        val entity = dbHelper?.queryWidgetByAppWidgetId(appWidgetId!!) ?: return
        val rootView = RemoteViews(context.packageName, getRealLayout()!!)
        // The root is rebuilt empty each time, so the addView below leaves exactly one child in
        // default_main.
        rootView.removeAllViews(R.id.default_main) //清空主布局
        // A stored entity that reports isClicked gets the flag "0" and the click layout; any other
        // entity gets "1" and the normal layout. The flag is written before drawing, so the next
        // tap reads the new state.
        val remoteViews = if (entity.isClicked) {
            entity.setClick("0")
            dbHelper?.updateWidgetSync(entity)
            RemoteViews(context.packageName, getClickLayoutId())
        } else {
            entity.setClick("1")
            dbHelper?.updateWidgetSync(entity)
            RemoteViews(context.packageName, getLayoutId())
        }
        // Both layouts take the same snapshot in bgView; only the surrounding layout differs.
        remoteViews.setImageViewBitmap(R.id.bgView, bitmap)

        WidgetUpdater.applySize(realSize(), rootView)
        rootView.addView(R.id.default_main, remoteViews)
        bindClickIntent(rootView)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, entity: WidgetDBBean?, viewType: Int) {
        if(entity == null || context == null) return
        val rootView = RemoteViews(context.packageName, viewType)
        rootView.removeAllViews(R.id.default_main) //清空主布局
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        // A full update always resets to the normal look and records "1", so the first tap after
        // it shows the click layout.
        entity.setClick("1")
        dbHelper?.updateWidgetSync(entity)
        remoteViews.setImageViewBitmap(R.id.bgView, bitmap)

        WidgetUpdater.applySize(realSize(), rootView)
        rootView.addView(R.id.default_main, remoteViews)
        bindClickIntent(rootView)
    }

    override fun release(context: Context?, appWidgetId: Int?) {
        bitmap?.recycle()
    }

    override fun createHolder(entity: WidgetDBBean) {
        // 初始化布局
        val inflater = LayoutInflater.from(context())
        val contentView = inflater.inflate(R.layout.wi_item_fan_tab, null)
        holder = WiFanHolder(contentView, context()!!)
        binding = holder?.let {
            ViewBindingHelper.bind(it.itemView, WiItemFanTabBinding::class.java)
        }
        holder?.bindWidgetSize(realSize()!!)
        holder?.bindViews()
        val editUpInfo = createEditInfo(entity)
        editInfo = editUpInfo
        holder?.showContent(editUpInfo)
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
    }

    private fun bindClickIntent(rootView: RemoteViews) {
        var clickIntent = Intent()
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId())
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The tap is routed to WiWidgetProvider44 when realSize() is 107 and to WiWidgetProvider22
        // otherwise, matching the layout size chosen in getLayoutId.
        if (realSize() != 107) {
            clickIntent.setClass(context()!!, WiWidgetProvider22::class.java)
        } else {
            clickIntent.setClass(context()!!, WiWidgetProvider44::class.java)
        }
        clickIntent.setAction("com.talnovex.click_change_fan")
        // A random request code gives each call a distinct PendingIntent instead of matching one
        // created earlier for the same intent.
        var callbackIntent: PendingIntent = PendingIntent.getBroadcast(
            context(),
            UUID.randomUUID().hashCode(), // requestCode
            clickIntent,
            PendingFlags.updateFlags()
        )
        rootView.setOnClickPendingIntent(R.id.default_main, callbackIntent)
        val mgr = AppWidgetManager.getInstance(context())
        // This call is what makes a redraw visible; handleClick and onUpdate only build views and
        // depend on it.
        mgr?.updateAppWidget(getAppWidgetId(), rootView)
    }
}

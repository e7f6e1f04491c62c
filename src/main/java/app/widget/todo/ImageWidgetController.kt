/*
 * Shows a carousel of images in a widget. Each refreshWidget call schedules an exact wake-up alarm
 * for WiAlarmService that carries the layout id and entity. It then moves imageIndex to the next
 * URL, lets the holder show it, renders the holder into a bitmap and pushes that bitmap through
 * RemoteViews. The alarm service is the part that keeps the rotation going. createHolder must run
 * first so that a holder exists to render. release stops the loop by cancelling the alarm with a
 * PendingIntent that matches the scheduled one.
 */
package app.widget.todo

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.RemoteViews
import app.home.PendingFlags
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg151Holder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import base.BaseWidget
import viewbinding.ViewBindingHelper
import widget.db.WidgetDbHelper

/*
image控制器
*/
class ImageWidgetController(
    appWidgetId: Int,
    widgetContext: Context?,
    widgetLayout: Int,
    viewType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, widgetContext, widgetLayout, viewType, mDBHelper) {

    companion object {
        /**
         * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
         */
        const val DEFAULT_LOOP_TIME = 1000 * 60 * 60L
    }

    private var holder: WiImg151Holder? = null
    private var binding: WiItemImgTab151Binding? = null

    private var imageIndex = 0 // 轮播索引
    private var bitmap: Bitmap? = null // 轮播图片渲染出的bitmap
    private var editInfo: WiEditUpInfo? = null

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
    }

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }

    override fun getLayoutId(): Int = R.layout.wi_widget_img

    /**
     * Zero means this widget has no click layout, in line with handleClick doing nothing.
     */
    override fun getClickLayoutId(): Int = 0

    override fun handleClick(context: Context?, intent: Intent?, appWidgetId: Int?) {
        // Image 不做点击事件
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, entity: WidgetDBBean?, viewType: Int) {
        refreshWidget(entity, viewType)
    }

    fun refreshWidget(entity: WidgetDBBean?, viewType: Int) {
        // A null entity or a null loopTime both fall back to the one-hour default.
        val loopTime = entity?.loopTime ?: DEFAULT_LOOP_TIME.toLong()
        (context()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).apply {
            val intent = Intent(context(), WiAlarmService::class.java).apply {
                putExtra("ROOT_LAYOUT", viewType)
                putExtra("DB_DATA", entity)
                setAction("com.talnovex.widget_alarm_update_by_img_151")
            }
            // The widget id as request code gives each widget its own PendingIntent, so
            // rescheduling replaces that widget's pending alarm instead of adding another.
            val pendingIntent = PendingIntent.getService(
                context(),
                getAppWidgetId(),
                intent,
                PendingFlags.updateFlags()
            )
            // The alarm is set before the null check below, so the next tick is scheduled even
            // when entity is null.
            setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + loopTime,
                pendingIntent
            )
        }
        if (entity == null) return
        // 轮播内容
        val array = entity.imgList ?: listOf()
        if (array.isNotEmpty()) {
            // Post-increment with modulo cycles through the list; with 3 URLs and imageIndex 4,
            // the URL at position 1 is shown and the index becomes 5.
            val imageUrl = array[imageIndex++ % array.size]
            holder?.let{
                it.showImage(imageUrl)
            }
        }
        //刷新bitmap
        recycleBitmap()
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)

        //刷新布局
        val rootView = RemoteViews(context()?.packageName, viewType)
        rootView.removeAllViews(R.id.default_main) //清空主布局
        val remoteView = RemoteViews(context()?.packageName, getLayoutId())
        remoteView.setImageViewBitmap(R.id.image, bitmap)
        WidgetUpdater.applySize(realSize(), rootView)
        rootView.addView(R.id.default_main, remoteView)
        // entity.timeStamp must be non-null here or this throws.
        PendingFlags.bindWidgetClick(context()!!, rootView, getAppWidgetId(), entity.timeStamp!!, entity.componentId)
        // The update goes to entity.appWidgetId, while the click binding and alarm use
        // getAppWidgetId().
        AppWidgetManager.getInstance(context())?.updateAppWidget(entity.appWidgetId, rootView)
    }

    fun recycleBitmap(){
        bitmap?.let{
            it.recycle()
        }
        bitmap = null
    }

    override fun release(context: Context?, appWidgetId: Int?) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java).apply {
            setAction("com.talnovex.widget_alarm_update_by_img_151")
        }
        // PendingIntent matching ignores extras, so the same action, service class and request
        // code are enough to find the alarm set in refreshWidget.
        val pendingIntent = PendingIntent.getService(
            context,
            appWidgetId!!,
            intent,
            PendingFlags.updateFlags()
        )
        alarmManager.cancel(pendingIntent)
    }

    override fun createHolder(entity: WidgetDBBean) {
        // 初始化布局
        val inflater = LayoutInflater.from(context())
        val contentView = inflater.inflate(R.layout.wi_item_img_tab_151, null)
        holder = WiImg151Holder(contentView, context()!!)

        binding = holder?.let {
            ViewBindingHelper.bind(it.itemView, WiItemImgTab151Binding::class.java)
        }

        holder?.bindWidgetSize(realSize()!!)
        // Unlike createHolder in the fan controller, no bitmap is taken here; the first snapshot
        // is made in refreshWidget after an image is shown.
        holder?.realBindViewsWhenCreate()
        val editUpInfo = createEditInfo(entity)
        this.editInfo = editUpInfo
        holder?.showContent(editUpInfo)
    }
}

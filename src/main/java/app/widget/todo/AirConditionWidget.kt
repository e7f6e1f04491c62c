/*
 * Renders an air-condition widget by drawing an inflated holder view into a bitmap and placing it,
 * with an optional wind layout, inside the widget's RemoteViews. createTabView must run first,
 * because it is the only place holder is set and buildRemoteViews snapshots holder's itemView.
 * updateWidget and onReceive both go through buildRemoteViews and then bindClickAndUpdate, which
 * makes a tap on the widget send a broadcast with a custom action to WiWidgetProvider42. When that
 * broadcast comes back to onReceive, toggleOnBuild is raised so the next build flips and saves the
 * bean's click state, and the wind layout is shown only while the bean is not clicked.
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

import app.home.PendingFlags
import app.home.ViewUtils
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import base.BaseWidget
import updater.WidgetUpdater
import viewbinding.ViewBindingHelper
import widget.db.WidgetDbHelper

import java.util.UUID

class AirConditionWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    viewType: Int,
    mDBHelper: WidgetDbHelper?
)
    : BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper){


    /**
     * Filled by createTabView and read by buildRemoteViews, both for the click state and as the
     * source of the bitmap.
     */
    var holder: WiAirMHolder? = null
    var binding: WiItemAirMidTabBinding? = null
    /**
     * The last rendered snapshot; buildRemoteViews recycles it before drawing a new one.
     */
    var previewBitmap:Bitmap?=null

    var editInfo:WiEditUpInfo?=null

    /**
     * One-shot flag: onReceive sets it just before building, and buildRemoteViews clears it on its
     * first read, so only tap-triggered builds change the stored click state.
     */
    private var toggleOnBuild = false


    override fun getLayoutId(): Int {
        return R.layout.wi_widget_air_condition
    }

    override fun getWindLayoutId(): Int {
        return R.layout.wi_air_wind

    }

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    fun buildRemoteViews(context: Context?, rootLayout: Int, bean: WidgetDBBean): RemoteViews {
        val parentViews = RemoteViews(context?.packageName, rootLayout)
        // Clears whatever default_main holds in the root layout, so the content added at the end
        // is its only child.
        parentViews.removeAllViews(R.id.default_main)

        previewBitmap?.recycle()
        // The click state is pushed into the holder before the snapshot, so the bitmap shows it.
        holder?.setClickState(bean.isClicked())
        previewBitmap = ImageUtils.view2Bitmap(holder?.itemView)
        val contentViews = RemoteViews(context?.packageName, layoutId)
        val windViews = RemoteViews(context?.packageName, windLayoutId)
        // A build started by a tap flips the stored flag and persists it. A clicked bean is saved
        // as "0", any other as "1", so two taps restore the starting state.
        if (toggleOnBuild) {
            toggleOnBuild = false
            val newStatus = if (bean.isClicked()) "0" else "1"
            bean.setClick(newStatus)
            WidgetDbHelper.getInstance(context!!).updateWidgetSync(bean)
        }
        contentViews.setImageViewBitmap(R.id.image, previewBitmap)
        // This reads the state after any toggle above, so after a tap the wind layout follows the
        // new value: it is added when not clicked and removed when clicked.
        if (!bean.isClicked()) {
            // 未点击
            contentViews.addView(R.id.addWind, windViews)
        } else {
            contentViews.removeAllViews(R.id.addWind)
        }
        WidgetUpdater.prepareRootViews(appWidgetId, parentViews)
        parentViews.addView(R.id.default_main, contentViews)
        return parentViews
    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        bean: WidgetDBBean?,
        rootLayout: Int
    ) {
        // Without a stored bean nothing is drawn or sent to the widget host.
        if (bean == null) return
        val views = buildRemoteViews(context, rootLayout, bean)

        bindClickAndUpdate(context, views, appWidgetManager)
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {
        // Only the tap broadcast built by bindClickAndUpdate is handled, only for a widget id
        // other than -1, and not when ViewUtils.isRapidClick(500) reports a rapid click.
        if (appWidgetId != -1
            && intent?.action == "android.appwidget.action.wiWidgetProvider42_Update"
            && !ViewUtils.isRapidClick(500)) {
            // A widget with no stored row ends the handling here without a redraw.
            val bean = getDBHelper()?.queryWidgetByAppWidgetId(appWidgetId!!) ?: return
            val rootLayout = getRootLayout2ViewType()!!
            toggleOnBuild = true
            val parentViews = buildRemoteViews(context, rootLayout, bean)
            val appWidgetManager = AppWidgetManager.getInstance(context)

            bindClickAndUpdate(context, parentViews, appWidgetManager)
        }

    }

    override fun createTabView(t: WidgetDBBean) {
        val sourceView = LayoutInflater.from(getContext()).inflate(
            R.layout.wi_item_air_mid_tab, null)
        // The holder keeps the inflated view; the binding, widget id and edit info are attached to
        // it before any render.
        holder = WiAirMHolder(sourceView, getContext()!!)
        binding = ViewBindingHelper.bind(holder!!.itemView, WiItemAirMidTabBinding::class.java)

        holder?.setAppWidgetId(getAppWidgetId()!!)
        holder?.initView()
        editInfo =  buildEditInfo(t)
        holder?.bindEditInfo(editInfo)


    }


    fun bindClickAndUpdate(
        context: Context?,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager?
    ) {
        // 绑定点击事件
        val bindintent = Intent()
        bindintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getCurrentAppWidgetId())
        bindintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        bindintent.setClass(context!!, WiWidgetProvider42::class.java)
        bindintent.action = "android.appwidget.action.wiWidgetProvider42_Update"
        // A request code taken from a random UUID's hash keeps each call's PendingIntent apart
        // from earlier ones, because intents that are otherwise equal are told apart only by
        // request code.
        val pi = PendingIntent.getBroadcast(
            context,
            UUID.randomUUID().hashCode(),
            bindintent,
            PendingFlags.pendingIntentFlags()
        )
        // A tap anywhere on the default_main container sends the broadcast that onReceive handles.
        views.setOnClickPendingIntent(R.id.default_main, pi)

        appWidgetManager?.updateAppWidget(getCurrentAppWidgetId(), views)

    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }


    override fun onDeleted(context: Context?, appWidgetId: Int?) {
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }


}

/*
 * A process-wide singleton that receives the home-screen providers' callbacks together with each
 * provider's root layout id and provider index. onUpdate and the add broadcast use bindSaved to
 * find or create the placed row for an app widget id. draw then asks create for the renderer of
 * the row's type and calls render. Renderers come from two BaseWidget classes, so draw, click
 * dispatch and delete each test for both. scheduleRefresh starts the background workers once per
 * process, guarded by refreshScheduled.
 */
package widgethelper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.widget.WidgetSizes
import app.widget.todo.AirConditionWidget
import app.widget.todo.DayCommemorationWidget
import app.widget.todo.FanWidgetController
import app.widget.todo.ImageWidgetController
import app.widget.todo.ImgWidget
import app.widget.todo.PreviewWidget
import app.widget.todo.SmokeWidget
import app.widget.todo.ToDo230AppWidget
import app.widget.todo.WeatherWidget
import app.widget.todo.ZixunWidget
import app.widget.todo.TodoAppWidget
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock1Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder
import com.talnovex.androidacts.implement_module_widget.widget.widgets.WidgetLoaderWorker
import com.talnovex.androidacts.implement_module_widget.widget.widgets.WidgetUpdateWorker
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import widget.db.WidgetDbHelper

/**
 * The providers' dispatcher: binds a placed widget to a saved one, draws each placed widget with
 * its type's renderer, routes the widgets' own broadcasts and forgets removed widgets.
 * A saved widget's size is the index of the provider that shows it (0: 2x2, 1: 4x2, 2: 4x4).
 */
class WiWidgetHelper private constructor() {

    companion object {
        /**
         * Created lazily on the first getInstance, so there is one helper, and one
         * refreshScheduled flag, per process.
         */
        private val helper by lazy { WiWidgetHelper() }

        @JvmStatic
        fun getInstance(): WiWidgetHelper = helper

        /** The provider root layouts, by provider index (= saved widget size). */
        @JvmStatic
        fun rootLayoutOf(size: Int): Int = when (size) {
            // Size 1 maps to the 4x2 root and 2 to the 4x4 root; any other value, for example 0 or
            // an unknown 7, falls back to the 2x2 layout.
            1 -> R.layout.wi_widget_base_provider_42
            2 -> R.layout.wi_widget_base_provider_44
            else -> R.layout.wi_widget_base_provider_22
        }
    }

    fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?, layoutId: Int, providerIndex: Int) {
        context ?: return
        // Scheduling comes before the loop, so the workers start even when no id below ends up
        // drawn.
        scheduleRefresh(context)
        val db = WidgetDbHelper.getInstance(context)
        // For each id, the stored placed row is used; failing that, bindSaved copies an unplaced
        // saved widget of this provider's size. An id with neither is skipped. For example, a 4x2
        // provider (index 1) given a new id copies the first unplaced row from
        // queryWidgetsBySize(1).
        appWidgetIds?.forEach { id ->
            val bean = db.queryWidgetByAppWidgetId(id) ?: bindSaved(context, id, providerIndex, null) ?: return@forEach
            draw(context, bean, layoutId)
        }
    }

    fun onReceive(context: Context?, intent: Intent?, layoutId: Int, providerIndex: Int) {
        if (context == null || intent == null) return
        // -1 marks an intent without a widget id. The add and click branches stop on it, and
        // refresh does the same.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        when (intent.action) {
            // Standard AppWidgetManager actions return at once, so this method acts only on the
            // app's own actions.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.ACTION_APPWIDGET_DELETED,
            AppWidgetManager.ACTION_APPWIDGET_ENABLED, AppWidgetManager.ACTION_APPWIDGET_DISABLED,
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, AppWidgetManager.ACTION_APPWIDGET_RESTORED -> return
            // Binds the saved widget named by the extra time stamp. When the extra is missing
            // (read as -1), it binds the first unplaced one of this size, then draws the result.
            WidgetSizes.WidgetActions.actionAdd -> {
                if (appWidgetId == -1) return
                val timeStamp = intent.getLongExtra(WidgetSizes.WidgetExtraKeys.extraTimeStamp, -1L)
                bindSaved(context, appWidgetId, providerIndex, timeStamp.takeIf { it != -1L })
                    ?.let { draw(context, it, layoutId) }
            }
            // An update redraws with the root layout of the row's stored size, not with this
            // provider's layoutId.
            WidgetSizes.WidgetActions.actionWidgetUpdate -> refresh(context, appWidgetId)
            else -> {
                // Any other action goes, with the whole intent, to dispatchClick of the row's
                // renderer. Rows whose type has no renderer drop it.
                if (appWidgetId == -1) return
                val bean = WidgetDbHelper.getInstance(context).queryWidgetByAppWidgetId(appWidgetId) ?: return
                when (val widget = create(context, bean, layoutId)) {
                    is base.BaseWidget -> widget.dispatchClick(context, intent, bean)
                    is app.widget.base.BaseWidget -> widget.dispatchClick(context, intent)
                }
            }
        }
    }

    fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        context ?: return
        val db = WidgetDbHelper.getInstance(context)
        // Each removed id first lets its renderer run dispatchDelete, built with the root layout
        // of the row's size. deleteWidgetById then runs for the id even when no row was found.
        appWidgetIds?.forEach { id ->
            db.queryWidgetByAppWidgetId(id)?.let { bean ->
                when (val widget = create(context, bean, rootLayoutOf(bean.size))) {
                    is base.BaseWidget -> widget.dispatchDelete(context)
                    is app.widget.base.BaseWidget -> widget.dispatchDelete(context)
                }
            }
            db.deleteWidgetById(id, null)
        }
    }

    /**
     * Enabling draws nothing; it only starts the refresh workers.
     */
    fun onEnabled(context: Context?) {
        context?.let { scheduleRefresh(it) }
    }

    /**
     * Read and set under scheduleRefresh's lock and never reset, so a later call in the same
     * process does nothing even after the work has ended.
     */
    private var refreshScheduled = false

    /**
     * Starts the periodic redraw once per process, when widgets are placed or updated: the workers
     * keep their refresh loops running in this process (WidgetUpdateWorker: every widget,
     * WidgetLoaderWorker: weather).
     */
    @Synchronized
    fun scheduleRefresh(context: Context) {
        if (refreshScheduled) return
        refreshScheduled = true
        val workManager = WorkManager.getInstance(context.applicationContext)
        // KEEP leaves an already enqueued or running unique work in place, so calling this again
        // from a new process does not start a second loop of the same name.
        workManager.enqueueUniqueWork("widget_update", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(WidgetUpdateWorker::class.java))
        workManager.enqueueUniqueWork("widget_weather", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(WidgetLoaderWorker::class.java))
    }

    /**
     * Disabling, restores and option changes are accepted and ignored.
     */
    fun onDisabled(context: Context?) {}

    fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {}

    fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {}

    /** Redraws a placed widget from its stored row. */
    fun refresh(context: Context, appWidgetId: Int) {
        // Unlike onUpdate, an id without a stored row is not bound to a saved widget here; it is
        // skipped.
        if (appWidgetId == -1) return
        val bean = WidgetDbHelper.getInstance(context).queryWidgetByAppWidgetId(appWidgetId) ?: return
        draw(context, bean, rootLayoutOf(bean.size))
    }

    /** Redraws every placed copy of the saved widget with this time stamp (after an edit). */
    fun refreshCopies(context: Context, timeStamp: Long) {
        // Only rows with a real appWidgetId are drawn; saved rows not yet placed (-1) have nothing
        // on the home screen.
        WidgetDbHelper.getInstance(context).queryWidgetsAfter(timeStamp)
            ?.filter { it.appWidgetId != -1 }
            ?.forEach { draw(context, it, rootLayoutOf(it.size)) }
    }

    /**
     * Makes a placed copy of a saved widget for appWidgetId: the one with timeStamp, else the newest
     * saved widget of this provider's size. The copy keeps the time stamp, which ties it to its saved widget.
     */
    private fun bindSaved(context: Context, appWidgetId: Int, size: Int, timeStamp: Long?): WidgetDBBean? {
        val db = WidgetDbHelper.getInstance(context)
        // With a time stamp, the first unplaced row among queryWidgetsAfter's results is the
        // source. Without one, it is the first unplaced row of this size, read with blockingGet so
        // the calling thread waits.
        val saved = if (timeStamp != null) {
            db.queryWidgetsAfter(timeStamp)?.firstOrNull { it.appWidgetId == -1 }
        } else {
            db.queryWidgetsBySize(size)?.blockingGet()?.firstOrNull { it.appWidgetId == -1 }
        } ?: return null
        // Setting id 0 and the new appWidgetId turns the fetched saved bean into the placed copy
        // before the insert; this method writes nothing back to the saved row.
        saved.id = 0
        saved.appWidgetId = appWidgetId
        // blockingGet waits for the insert, so the query below can see the new row.
        WidgetRoom.getInstance(context).getDao().insertWidget(saved).blockingGet()
        return db.queryWidgetByAppWidgetId(appWidgetId)
    }

    /**
     * A null from create draws nothing; renderers of either base class get the same render call.
     */
    private fun draw(context: Context, bean: WidgetDBBean, layoutId: Int) {
        val manager = AppWidgetManager.getInstance(context)
        when (val widget = create(context, bean, layoutId)) {
            is base.BaseWidget -> widget.render(context, manager, bean)
            is app.widget.base.BaseWidget -> widget.render(context, manager, bean)
        }
    }

    /** The renderer of the widget's type; null for types drawn by no home-screen renderer. */
    fun create(context: Context, bean: WidgetDBBean, layoutId: Int): Any? {
        val db = WidgetDbHelper.getInstance(context)
        val id = bean.appWidgetId
        // The type number alone picks the renderer class. Each renderer gets the placed id, the
        // root layout, the type and the database helper.
        return when (bean.type) {
            122, 123, 124, 179 -> TodoAppWidget(id, context, layoutId, bean.type, db)
            220, 230 -> ToDo230AppWidget(id, context, layoutId, bean.type, db)
            105 -> AirConditionWidget(id, context, layoutId, bean.type, db)
            106, 107 -> FanWidgetController(id, context, layoutId, bean.type, db)
            114, 115, 146 -> ImgWidget(id, context, layoutId, bean.type, db)
            151 -> ImageWidgetController(id, context, layoutId, bean.type, db)
            132, 133 -> ZixunWidget(id, context, layoutId, bean.type, db)
            152, 153, 154 -> DayCommemorationWidget(id, context, layoutId, bean.type, db)
            200 -> SmokeWidget(id, context, layoutId, bean.type, db)
            320 -> WeatherWidget(id, context, layoutId, bean.type, db)
            // Types 142 and 119 share PreviewWidget, each with its own tab layout and view holder
            // constructor. Any unlisted type, such as 999, gives null, so draw, click and delete
            // skip it.
            142 -> PreviewWidget(id, context, layoutId, bean.type, db, R.layout.wi_item_note_1_tab, ::WiNoteHolder)
            119 -> PreviewWidget(id, context, layoutId, bean.type, db, R.layout.wi_item_clock_1_tab, ::WiClock1Holder)
            else -> null
        }
    }
}

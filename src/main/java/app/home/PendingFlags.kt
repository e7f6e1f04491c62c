package app.home

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.talnovex.androidacts.implement_module_widget.R

/**
 * Flags of the app's PendingIntents, and the click intents of the home-screen widgets.
 */
object PendingFlags {
    private const val EDIT_ACTIVITY = "com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity"

    /** Immutable (required from Android 12), replacing the extras of an earlier one. */
    fun getPendingFlag(): Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

    /** Mutable: a collection's click template gets each row's fill-in extras, an alarm its fresh extras. */
    fun pendingIntentFlags(): Int = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

    fun target(): Int = pendingIntentFlags()

    fun updateFlags(): Int = getPendingFlag()

    /**
     * Tapping the widget opens its saved widget in the editor. The intent is keyed by the saved widget
     * (timeStamp, componentId), so the taps of widgets given one request code stay apart.
     */
    fun bindClickIntent(context: Context, views: RemoteViews, requestCode: Int, timeStamp: Long, componentId: Long) {
        val intent = Intent().setClassName(context, EDIT_ACTIVITY)
            .setData(Uri.fromParts("widget", "$timeStamp/$componentId", null))
            .putExtra("timeStamp", timeStamp)
            .putExtra("componentId", componentId)
            .putExtra("fromType", 2)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        views.setOnClickPendingIntent(R.id.default_main, PendingIntent.getActivity(context, requestCode, intent, getPendingFlag()))
    }

    fun bindWidgetClick(context: Context, views: RemoteViews, appWidgetId: Int, timeStamp: Long, componentId: Long) =
        bindClickIntent(context, views, appWidgetId, timeStamp, componentId)

    fun setOpenComponent(context: Context, views: RemoteViews, widgetId: Int, timeStamp: Long, componentId: Long) =
        bindClickIntent(context, views, widgetId, timeStamp, componentId)

    fun setJumpIntent(context: Context, views: RemoteViews, requestCode: Int, timeStamp: Long, componentId: Long) =
        bindClickIntent(context, views, requestCode, timeStamp, componentId)

    /** Tapping the widget opens url: an app deep link stays in the app, a web address opens the browser. */
    fun setJumpIntent(context: Context, views: RemoteViews, requestCode: Int, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!url.startsWith("http")) intent.setPackage(context.packageName)
        views.setOnClickPendingIntent(R.id.default_main, PendingIntent.getActivity(context, requestCode, intent, getPendingFlag()))
    }

    fun setOpenUrl(context: Context, views: RemoteViews, widgetId: Int, url: String) = setJumpIntent(context, views, widgetId, url)
}

/*
 * Builds and posts the ongoing notification that keeps a service in the foreground.
 * showForegroundNotification creates the channel first, because on API 26+ a notification needs an
 * existing channel. It then builds the notification against CHANNEL_ID, starts the service in the
 * foreground with it and posts it again under the same id. Tapping it opens WiMainActivity in a
 * fresh task.
 */
package ad.floating

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.elvivan.module.res.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import app.resources.ResourceUtils
import com.talnovex.androidacts.lib_biz.base.BaseAppDelegate
import app.home.PendingFlags
import java.util.UUID

object NotificationHelper {
    /**
     * NOTIFICATION_ID is shared by startForeground and notify, so the second post updates the one
     * notification instead of adding another.
     */
    private const val CHANNEL_ID = "notification_channel_id_10006"
    private const val NOTIFICATION_ID = 10006

    /**
     * Does nothing below API 26; calling it again with the same id updates the existing channel
     * rather than creating a second.
     */
    fun createChannel() {
        val notificationManager = BaseAppDelegate.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = ResourceUtils.getString(BaseAppDelegate.instance, R.string.channel_name)
            // On API 26+ this channel importance applies, while the priority set in
            // buildNotification only affects older versions.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, channelName, importance)
            channel.description = channelName
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showForegroundNotification(service: Service) {
        createChannel()
        val notification = buildNotification()
        service.startForeground(NOTIFICATION_ID, notification)
        val notificationManager = BaseAppDelegate.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(BaseAppDelegate.instance, CHANNEL_ID)
        builder.setSmallIcon(R.mipmap.ic_launcher_oval)
        builder.setContentTitle("打造属于我的桌面")
        builder.setContentText("建议保留此通知，以便及时更新小组件")
        builder.setWhen(System.currentTimeMillis())

        var intent = Intent(BaseAppDelegate.instance, WiMainActivity::class.java)
        // 在新的任务中启动，FLAG_ACTIVITY_CLEAR_TASK 先清空该任务中原有的活动
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A random request code gives each built notification its own PendingIntent instead of
        // matching an existing one for the same intent.
        var pendingIntent = PendingIntent.getActivity(BaseAppDelegate.instance, UUID.randomUUID().hashCode(), intent, PendingFlags.getPendingFlag())
        builder.setContentIntent(pendingIntent)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // Ongoing, so the user cannot swipe it away.
        builder.setOngoing(true)

        return builder.build()
    }
}

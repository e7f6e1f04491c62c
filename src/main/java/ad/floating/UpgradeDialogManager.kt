/*
 * Checks for app updates, shows the upgrade dialog and posts a download progress notification.
 * checkAppUpdate asks MainProvider for the latest AppUpdate and reports the result through an
 * UpgradeCallback. showUpgradeDialog passes the update to AppUpgradeDialogFragment as JSON and
 * registers the download listener with DownloadHolder. It keeps the fragment in pendingDialog so
 * that dismissDialog can close it later. A non-forced update is shown only a limited number of
 * times per app version, tracked by a show count and a stored version in UpgradeStore.
 */
package ad.floating

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import mvp.BaseView
import app.bundle.BundleUtils
import app.core.AppUpdateListener
import app.core.AppSettings as UpgradeStore
import app.core.VersionUtils
import com.talnovex.androidacts.lib_biz.base.BaseAppDelegate
import update.AppUpdateHolder as DownloadHolder
import app.home.PendingFlags
import app.resources.ResourceUtils
import app.login.cache.UserInfoManager as UserSession
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.module.res.R
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.provider.MainProvider
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment
import listener.ResultListener
import java.util.UUID

object UpgradeDialogManager {

    /**
     * Holds the most recent upgrade dialog. It is written by showUpgradeDialog or
     * setDialogFragment and cleared by dismissDialog.
     */
    var pendingDialog: DialogFragment? = null
        private set

    fun getDialogFragment(): DialogFragment?{
        return pendingDialog
    }

    fun setDialogFragment(dialogFragment: DialogFragment?){
        pendingDialog = dialogFragment
    }

    fun dismissDialog() {
        // Dismissing while allowing state loss works even after the activity has saved its state.
        // Clearing the reference afterwards makes a second call do nothing.
        pendingDialog?.dismissAllowingStateLoss()
        pendingDialog = null
    }

    fun getNotificationManager(context: Context?): NotificationManager {
        return context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Every call posts under id 10006, so repeated calls with progress 10, 20 and so on update one
     * notification rather than stacking new ones. A null context returns without posting.
     */
    fun showProgressNotification(context: Context?, title: String, progress: Int) {
        val mContext = context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 需要先创建Notification Channel
            val channelName: String = ResourceUtils.getString(BaseAppDelegate.getContext(), R.string.channel_name)
            val channel = NotificationChannel(
                "notification_channel_id_10006",
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = channelName
            // Creating a channel whose id already exists does not add a second channel, so calling
            // this on every progress update is allowed.
            getNotificationManager(mContext).createNotificationChannel(channel)
        }
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(mContext, "notification_channel_id_10006")
        val clickIntent = Intent(
            BaseAppDelegate.getContext(),
            WiMainActivity::class.java
        )
        clickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // A random request code gives each call its own PendingIntent rather than reusing an
        // earlier matching one.
        val pendingIntent = PendingIntent.getActivity(
            BaseAppDelegate.getContext(),
            UUID.randomUUID().hashCode(),
            clickIntent,
            PendingFlags.getPendingFlag()
        )
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_oval) // 设置通知小ICON
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText("")
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Together with setOngoing, this keeps the notification until it is replaced or cancelled
        // in code.
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setProgress(100, progress, false) // 设置最大进度和当前进度，false表示显示确定进度
        val notification: Notification = notificationBuilder.build()
        getNotificationManager(mContext).notify(10006, notification)
    }

    /**
     * 显示更新弹窗
     */
    fun showUpgradeDialog(upgrade: AppUpdate, downLoad: AppUpdateListener) {
        // A forced update skips the show-count limit and leaves the stored version unchanged, so
        // it is shown on every call.
        if (upgrade.isForce==true) {
            val activity = CoreAppDelegate.instance.getActivity()
            if (activity is FragmentActivity) {
                // The dialog receives the whole AppUpdate serialized as JSON under the key
                // "upgrade".
                val args = bundleOf(
                    BundleUtils.pair("upgrade", GsonUtils.toJson(upgrade))
                )
                val fragment =  AppUpgradeDialogFragment.newInstance(args)
                // The listener is registered before show, so it is in place by the time the dialog
                // appears.
                DownloadHolder.setListener(downLoad)
                pendingDialog = fragment
                fragment.show(
                    activity.supportFragmentManager,
                    "app_upgrade"
                )
            }
        } else {
            val currentVersion = VersionUtils.currentVersion
            // When no version is stored yet, the running version is saved and the count is
            // incremented, so this counts as a showing.
            if (StringUtils.isEmpty(UpgradeStore.ignoredVersion)) {
                UpgradeStore.ignoredVersion = currentVersion.toString()
                UpgradeStore.setShowCount(UpgradeStore.getShowCount() + 1)
            } else {
               val versionComparison =  VersionUtils.compare(VersionUtils.parseVersion(currentVersion), VersionUtils.parseVersion(UpgradeStore.ignoredVersion))
                // A result of 0 means the stored version equals the running one, so the count
                // grows. Any other result means the app changed version and the count restarts at
                // 1, so this check counts as the first showing.
                if (versionComparison==0){
                    UpgradeStore.setShowCount(UpgradeStore.getShowCount() + 1)
                }else{
                    UpgradeStore.setShowCount(1)
                }
            }
            val showCount: Int = UpgradeStore.getShowCount()
            // The count is raised before this check, so it grows even when the dialog is skipped.
            // Example with times = 3: calls that reach counts 1, 2 and 3 show the dialog, and the
            // call that reaches count 4 returns.
            if (showCount > upgrade.times!!) {
                return
            }
            val activity = CoreAppDelegate.instance.getActivity()
            // If the current activity is not a FragmentActivity, nothing is shown, but the count
            // has already been incremented.
            if (activity is FragmentActivity) {
                val args = bundleOf(
                    BundleUtils.pair("upgrade", GsonUtils.toJson(upgrade))
                )
                val fragment =  AppUpgradeDialogFragment.newInstance(args)
                DownloadHolder.setListener(downLoad)
                pendingDialog = fragment
                fragment.show(
                    activity.supportFragmentManager,
                    "app_upgrade"
                )
                // Saving the running version here makes the next comparison return 0, so later
                // calls keep adding to the same count.
                UpgradeStore.ignoredVersion = currentVersion.toString()
            }
        }
    }

    /**
     * 检查是否有新版本
     */
    fun checkAppUpdate(mView: BaseView, callback: UpgradeCallback?) {
        // 没有token时不检查更新
        val token = UserSession.getToken() ?: return
        // An empty token also ends the check, and in both cases no callback method is called.
        if (StringUtils.isEmpty(token)) return

        // The request is bound to the view's lifecycle owner.
        MainProvider.checkForUpdate(
            mView.myContext,
            mView.bindLifecycleOwner(),
            object : ResultListener<AppUpdate> {
                override fun onSuccess(result: AppUpdate) {
                    // needUpdateFlag decides which callback method runs. With a null callback, the
                    // result is dropped.
                    if (result.needUpdateFlag) {
                        callback?.onUpdateAvailable(result)
                    } else {
                        callback?.onNoUpdate()
                    }
                }

                override fun onError(t: Throwable) {
                    // Only the throwable's message is passed on, and it may be null.
                    callback?.onFailure(t.message)
                }
            },
        )
    }
}

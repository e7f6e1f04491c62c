/*
 * Checks and changes the device's live wallpaper so that it runs this app's
 * WiVideoWallPaperService. setLiveWallpaper is the entry point: it stores the chosen video path in
 * AppSettings first. If the service is not yet the active wallpaper, it opens the vivo theme
 * picker or the stock live wallpaper picker through the WiBindingHelper launcher. If the service
 * is already active, it broadcasts the new path to it instead. When the picker returns, the result
 * is checked again against WallpaperManager and reported with a toast, and a cancel clears the
 * stored path except on vivo.
 */
package wallpaper.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.gyf.immersionbar.OSUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.wallpaper.service.WiVideoWallPaperService
import org.greenrobot.eventbus.EventBus
import launcher.WiBindingHelper
import me.charity.core.bean.EventBusMessageEvent
import app.core.AppSettings.getBGMVolume
import app.core.AppSettings.saveWallpaperPath
import toast.Toast2

object LiveWallpaperUtil {
    const val LOG_TAG = "WiWallPaperUtil"
    const val VIVO_THEME_PACKAGE = "com.bbk.theme"
    const val LIVE_PICKER_PACKAGE = "com.android.wallpaper.livepicker"
    const val LIVE_PICKER_CHANGE_CLASS = "com.android.wallpaper.livepicker.LiveWallpaperChange"
    const val VIVO_LIVE_WALLPAPER_CHANGE_CLASS = "com.bbk.theme.livewallpaper.LiveWallpaperChange"

    /**
     * Returns true only when the active live wallpaper has exactly this package and service name;
     * a null context or a static wallpaper (null wallpaperInfo) gives false.
     */
    fun isXiaomiWallpaperRunning(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
        val xiaoani = if (wallpaperInfo?.packageName == "com.android.thememanager"
            && wallpaperInfo?.serviceName == "com.android.thememanager.service.WiVideoWallPaperService") {
            true
        } else {
            LogUtils.dTag(
                LOG_TAG,
                "===isXiaoMiWallPaperRunning"
            )
            false
        }
        return xiaoani
    }

     /**
      * Both the package (this app's own) and the service name (the canonical name of
      * WiVideoWallPaperService) must match, so a static wallpaper or another app's live wallpaper
      * yields false.
      */
     fun isLiveWallpaperSet(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val wallpaperManager = WallpaperManager.getInstance(context)
        val componentName = wallpaperManager.wallpaperInfo
        LogUtils.dTag(
            LOG_TAG,
            "====" + componentName?.packageName + "===name2==" + context.packageName + "==s1===" + componentName?.serviceName + "===s2==" + WiVideoWallPaperService::class.java.canonicalName
        )
        return componentName?.packageName == context.packageName && componentName?.serviceName == WiVideoWallPaperService::class.java.canonicalName
    }


    /**
     * True only on MIUI with SDK level exactly 26, so Android 8.1 and later give false.
     */
    fun isMiuiAndroid8(): Boolean {
        return OSUtils.isMIUI() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O
    }

    /**
     * Stores an empty string, the same value storeWallpaperPath writes for a null path.
     */
    fun clearWallpaperSetting() {
        storeWallpaperPath("")
    }

    fun storeWallpaperPath(path: String?) {
        saveWallpaperPath(path ?: "")
    }


    fun setLiveWallpaper(activity: AppCompatActivity, activityLauncher: WiBindingHelper, path: String?) {
        // The path is saved in both branches before anything is launched; a cancelled picker
        // clears it again on devices other than vivo.
        storeWallpaperPath(path)
        if (!isLiveWallpaperSet(activity)) {
            startLiveWallpaperChange(activity, activityLauncher)
            // On vivo the 101 broadcast is sent right after the picker is launched, without
            // waiting for the picker's result.
            if (RomUtils.isVivo()) {
                updateVideoWallpaper(activity, activityLauncher)
            }
        } else {
            changeVideoWallpaper(activity, path, activityLauncher)
        }
    }

    /**
     * Sends the implicit action_set_video_wall_paper broadcast with action code 101 and no path;
     * any exception is only printed.
     */
    fun updateVideoWallpaper(activity: AppCompatActivity, helper: WiBindingHelper) {
        try {
            LogUtils.dTag(LOG_TAG, " WiWallPaperUtil updateVideo")
            val intent = Intent()
            intent.action = "action_set_video_wall_paper"
            intent.putExtra("action_wallpaper", 101)
            activity.sendBroadcast(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

 /**
  * Broadcasts code 100 with the new path and the BGM volume read from AppSettings, then posts an
  * EventBus message; if sendBroadcast throws, the EventBus post is skipped.
  */
 fun changeVideoWallpaper(activity: AppCompatActivity, path: String?, helper: WiBindingHelper) {
        LogUtils.dTag(LOG_TAG, " WiWallPaperUtil changeVideo")
        try {
            val intent = Intent()
            intent.action = "action_set_video_wall_paper"
            intent.putExtra("action_wallpaper", 100)
            intent.putExtra("current_wallpaper_path", path)
            intent.putExtra("current_wallpaper_voice_type", getBGMVolume())
            activity.sendBroadcast(intent)
            EventBus.getDefault().post(EventBusMessageEvent("biz_1007"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Passes this app's service as EXTRA_LIVE_WALLPAPER_COMPONENT to the chosen picker activity;
     * any throwable while building or launching the intent falls back to setNewWallpaper.
     */
    fun startLiveWallpaperChange(activity: AppCompatActivity, helper: WiBindingHelper) {
        try {
            LogUtils.dTag(LOG_TAG, " WiWallPaperUtil : startLiveWallpaperChange")
            val intent = Intent()
            if (RomUtils.isVivo()) {
                intent.setClassName(
                    VIVO_THEME_PACKAGE,
                    VIVO_LIVE_WALLPAPER_CHANGE_CLASS
                )
            } else {
                intent.setClassName(
                    LIVE_PICKER_PACKAGE,
                    LIVE_PICKER_CHANGE_CLASS
                )
            }

            val name = ComponentName(activity, WiVideoWallPaperService::class.java)
            val bundle = Bundle()
            bundle.putParcelable(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                name
            )
            intent.putExtras(bundle)
            launchWallpaperIntent(intent, activity, helper)
        } catch (e: Throwable) {
            setNewWallpaper(activity, helper)
            e.printStackTrace()
        }

    }

    /**
     * Fallback that uses the framework ACTION_CHANGE_LIVE_WALLPAPER intent with the same component
     * extra; a failure here is only printed, with no further fallback.
     */
    fun setNewWallpaper(context: AppCompatActivity, helper: WiBindingHelper) {
        try {
            LogUtils.dTag(LOG_TAG, " WiWallPaperUtil : setNewWallPager")
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, WiVideoWallPaperService::class.java)
            )
            launchWallpaperIntent(intent, context, helper)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun launchWallpaperIntent(
        intent: Intent,
        activity: AppCompatActivity,
        helper: WiBindingHelper
    ) {
        // On RESULT_OK, success is confirmed against WallpaperManager, accepting either this app's
        // service or the theme-manager service, and the matching toast is shown; any other result
        // code is treated as a cancel.
        helper.launch(intent) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.dTag(LOG_TAG, " WiWallPaperUtil : setResult")
                if (isLiveWallpaperSet(activity) || isXiaomiWallpaperRunning(activity)) {
                    Toast2.show(R.string.wi_set_wallPaper_success)
                } else {
                    Toast2.show(R.string.wi_set_wallPaper_fail)
                }
            } else {
                // Picker was cancelled: drop the stored path except on vivo
                if (!RomUtils.isVivo()) {
                    clearWallpaperSetting()
                    LogUtils.dTag(LOG_TAG, " WiWallPaperUtil : 清空")
                }
            }
        }
    }


}

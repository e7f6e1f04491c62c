/*
 * Lists launcher activities from the package manager as WiAppInfo entries, either all of them or
 * only those whose package AppUtils does not report as a system app, and reads shortcuts from a
 * JSON asset. Both app loaders clear, refill and return the same shared appList, so a list kept
 * from one call changes on the next.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo

object AppLauncher {
    /**
     * Cleared at the start of every load, even when the context is null.
     */
    val appList: MutableList<WiAppInfo> = mutableListOf()
    /**
     * Replaced, not refilled, by loadShortcuts whenever the asset holds text.
     */
    var shortcutList: MutableList<WiAppInfo> = mutableListOf()

    /**
     * Show launcher apps
     */
    fun loadLaunchableApps(anchor: Context?): MutableList<WiAppInfo> {
        appList.clear()
        anchor ?: return appList

        val apps: MutableList<WiAppInfo> = mutableListOf()
        val mainActivityIntent: Intent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

        // MATCH_ALL asks the platform to skip any filtering it would otherwise apply to the query
        // results.
        val packageManager: PackageManager? = anchor.packageManager
        //查询能响应该 intent 的 activity，flag 为 MATCH_ALL。
        val infoList: List<ResolveInfo> = packageManager?.queryIntentActivities(
            mainActivityIntent, PackageManager.MATCH_ALL
        ) as MutableList<ResolveInfo>
        // An app with several launcher activities gives one entry per activity, so package names
        // can repeat.
        for (info in infoList) {
            val wappInfoItem = WiAppInfo(
                info.loadLabel(packageManager).toString(),
                info.loadIcon(packageManager),
                info.activityInfo?.applicationInfo?.packageName,
                1
            )
            appList.add(wappInfoItem)
        }
        return appList
    }

    /**
     * Show shortcuts from the assets config
     */
    fun loadShortcuts(): MutableList<WiAppInfo> {
        // Empties the list currently held before the field is reassigned, so a caller keeping the
        // previous result sees it emptied.
        shortcutList.clear()

        val txt = ResourceUtils.readAssets2String("config/shortcut_list.txt")
        // A missing or blank asset returns the emptied list.
        if (txt == null || txt.isBlank()) return shortcutList
        // Parses a JSON array of WiAppInfo; the TypeToken allows null elements.
        shortcutList = GsonUtils.fromJson(txt, object : TypeToken<MutableList<WiAppInfo?>?>() {}.type)
        return shortcutList
    }


    /**
     * Show launcher apps that are not system apps
     */
    fun loadVisibleApps(anchor: Context?): MutableList<WiAppInfo> {
        appList.clear()
        anchor ?: return appList

        val apps: MutableList<WiAppInfo> = mutableListOf()
        val mainActivityIntent: Intent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

        val packageManager: PackageManager? = anchor.packageManager
        //查询能响应该 intent 的 activity，flag 为 MATCH_ALL。
        val infoList: List<ResolveInfo> = packageManager?.queryIntentActivities(
            mainActivityIntent, PackageManager.MATCH_ALL
        ) as MutableList<ResolveInfo>
        for (info in infoList) {
            val wappInfoItem = WiAppInfo(
                info.loadLabel(packageManager).toString(),
                info.loadIcon(packageManager),
                info.activityInfo?.applicationInfo?.packageName,
                1
            )
            if (!AppUtils.isAppSystem(wappInfoItem.packageName)) {
                appList.add(wappInfoItem)
            }
        }
        return appList
    }
}

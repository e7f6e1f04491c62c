/*
 * Wraps location permission checks, location client setup and reverse geocoding in one helper
 * object with no fields of its own. showPermissionDialog reports success at once when both
 * location permissions are already granted; otherwise it shows a confirm dialog whose buttons lead
 * to requestPermissionWoven or to fail on the caller's PermissionCallback. createLocationRequest
 * reconfigures the LocationClient from getInstance and returns it, and reverseGeocode turns
 * coordinates into a place string.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.Geocoder
import androidx.fragment.app.FragmentManager
import app.permission.aspect.NeedsPermission
import com.blankj.utilcode.util.PermissionUtils
import com.talnovex.androidacts.lib_biz.widget.dialog.ConfirmDialogFragment

object BizLocationUtil {

    /**
     * 定位权限申请回调
     */
    interface PermissionCallback {
        fun success()
        fun fail()
    }

    /**
     * 由权限切面申请定位权限，授权后回调 success
     */
    @NeedsPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun requestPermission(callback: PermissionCallback) {
        // The body calls success unconditionally and never calls fail.
        callback.success()
    }

    /**
     * 显示权限申请框
     */
    fun showPermissionDialog(supportFragmentManager: FragmentManager, callback: PermissionCallback) {
        // Because both permissions are passed, the check holds only when every listed permission
        // is granted.
        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            callback.success()
            return
        }
        ConfirmDialogFragment.newInstance().also {
            it.setTitle("获取位置信息")
            it.setMessage("我们需要获取你的位置信息以提供你所在位置的天气数据。若你不授权，将无法提供基于你位置的天气信息，但你仍可手动选择城市。")
            it.setPositiveButton("确定") {
                // The positive button passes the caller's callback on unchanged to
                // requestPermissionWoven.
                requestPermissionWoven(callback)
            }
            it.setNegativeButton("取消") {
                callback.fail()
            }
            it.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * 检查是否有定位权限
     */
    fun hasLocationPermission(): Boolean {
        return PermissionUtils.isGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 配置定位参数并返回定位客户端
     */
    fun createLocationRequest(
        intervalTime: Long = 10 * 1000L,
        minDistance: Int = 0,
        onceLocation: Boolean = false,
        lastKnown: Boolean = true
    ): LocationClient {
        // The !! throws NullPointerException if getInstance returns null.
        val client = LocationClient.getInstance()!!
        // Each setter chains on the client's current option and the result is assigned back; with
        // onceLocation true the update count is 1, otherwise Int.MAX_VALUE.
        client.option = client.option
            .setPriority(1)
            .setNumUpdates(if (onceLocation) 1 else Int.MAX_VALUE)
            .setInterval(intervalTime)
            .setSmallestDisplacement(minDistance)
            .setOnceLocation(onceLocation)
            .setLastKnown(lastKnown)
        return client
    }

    /**
     * 通过经纬度获取所在地
     */
    fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        maxResult: Int = 1
    ): String {
        // Call getFromLocation
        val list = Geocoder(context).getFromLocation(latitude, longitude, maxResult)
        // A null or empty result list yields an empty string rather than an error.
        if (list.isNullOrEmpty()) return ""
        // Only the first address is used, with its adminArea and subLocality joined without a
        // separator.
        return list[0].adminArea + list[0].subLocality
    }

}

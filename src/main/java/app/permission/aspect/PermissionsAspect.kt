/*
 * Gates annotated methods behind Android runtime permissions using an AspectJ around advice. The
 * advice takes the top activity, builds explanation items for permissions not yet granted, shows
 * them in a popup, and requests the permissions through XXPermissions. The popup and the callback
 * share two locals: the callback records the grant result and dismisses the popup, and the popup's
 * dismiss block then decides whether to run the method. Without a popup the callback runs the
 * method itself. A permanent denial leads to a dialog that opens the app's system settings page. A
 * companion object holds the single aspect instance, created when the class loads.
 */
package app.permission.aspect

import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import me.charity.core.R
import me.charity.core.widget.MessageXPopup
import me.charity.core.widget.PermissonDesXpopup
import model.PermissionItem
import com.lxj.xpopup.XPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

@Aspect
class PermissionsAspect {
    /**
     * The annotation instance on the matched method is bound to the permissions parameter, so the
     * advice applies only where the executing method itself carries it.
     */
    @Around("method() && @annotation(permissions)")
    fun checkPermissions(joinPoint: ProceedingJoinPoint, permissions: NeedsPermission) {
        // The top activity hosts every popup and the request, and if it is finishing or destroyed
        // the advice returns without ever proceeding.
        var activity = ActivityUtils.getTopActivity()
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 收集需要展示说明的权限项
        val list = buildPermissionItems(this, activity, permissions)
        
        // Both locals are captured by the callbacks below: onGranted writes isGranted, and the
        // dismiss block reads it later.
        var dialog: BasePopupView? = null
        var isGranted = false
        // The list is empty when every permission is granted or none maps to an item (only storage
        // and camera do), and then dialog stays null.
        if (list.size > 0) {
            val permissonDesXPopup = PermissonDesXpopup(activity)
            permissonDesXPopup.setData(list)
            // 说明弹窗关闭后，已授权则继续执行
            permissonDesXPopup.setMDismissBlock {
                if (isGranted) {
                    joinPoint.proceed()
                }
            }
            dialog = permissonDesXPopup
            XPopup.Builder(activity)
                .asCustom(dialog)
                .show()
        }

        // The request starts at once, so the explanation popup stays visible while the system
        // prompt is up.
        XXPermissions.with(activity)
            .permission(permissions.value)
            .request(object : OnPermissionCallback {
                // Either branch leads to at most one proceed: the direct call here when there is
                // no popup, or the dismiss block when there is one.
                override fun onGranted(permissions: MutableList<String>, granted: Boolean) {
                    isGranted = granted
                    if (dialog == null) {
                        if (granted) {
                            //有权限直接执行
                            joinPoint.proceed()
                        }
                    } else {
                        dialog?.dismiss()
                    }
                }

                // When never is false, denial only closes the popup and the annotated method does
                // not run.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    dialog?.dismiss()
                    if (never) {
                        XPopup.Builder(activity)
                            .asCustom(
                                MessageXPopup(activity).apply {
                                    setMessageTitle("提示")
                                    // The wording depends on the first denied permission, per
                                    // buildSettingsMessage.
                                    setMessageContent(messageFor(this@PermissionsAspect, permissions))
                                    setCancelContent("拒绝")
                                    setSubmitContent("设置")
                                    setOnMessageClickListener {
                                        launchAppSettings(activity)
                                    }
                                }
                            ).show()
                    }
                }
            })
    }

    /**
     * Only the first element decides the text: for example, [CAMERA, RECORD_AUDIO] yields the
     * camera message, and a null or empty list yields the generic one.
     */
    fun buildSettingsMessage(permissions: List<String>?): String {
        if (permissions.isNullOrEmpty()) return "请到设置-应用管理中打开相关权限"
        return when (permissions[0]) {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> "请到设置-应用管理中打开存储权限"
            Manifest.permission.CAMERA -> "请到设置-应用管理中打开相机权限"
            Manifest.permission.RECORD_AUDIO -> "请到设置-应用管理中打开麦克风权限"
            else -> "请到设置-应用管理中打开相关权限"
        }
    }

    /**
     * Granted permissions are skipped, and the read and write storage permissions merge into one
     * item inserted at index 0. For example, with [CAMERA, READ, WRITE] all ungranted, camera is
     * appended first, then storage is placed at 0. WRITE is then skipped because an existing
     * target already contains READ.
     */
    fun collectPermissionItems(
        context: Context,
        permissions: NeedsPermission
    ): ArrayList<PermissionItem> {
        val list = ArrayList<PermissionItem>()

        for (permission in permissions.value) {
            if (XXPermissions.isGranted(context, permission)) continue

            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    // 读写存储只展示一项说明
                    if (list.none { it.target.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || it.target.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) }) {
                        list.add(
                            0,
                            PermissionItem(
                                permission,
                                "存储",
                                "把拍摄处理后的图片保存在您手机中，需要开启存储空间权限",
                                R.mipmap.ic_permission_save
                            )
                        )
                    }
                }
                Manifest.permission.CAMERA -> {
                    list.add(
                        PermissionItem(
                            permission,
                            "相机",
                            "需要使用相机拍摄照片",
                            R.mipmap.ic_permission_camera
                        )
                    )
                }

            }
        }
        return list
    }

    /**
     * aspectOf and hasInstance follow AspectJ's singleton-aspect accessors over the instance
     * field.
     */
    companion object {
        @JvmStatic
        fun hasInstance(): Boolean = instance != null

        @JvmStatic
        fun aspectOf(): PermissionsAspect {
            val aspect = instance
            if (aspect != null) {
                return aspect
            }
            // If creation failed during class initialisation, the stored error becomes the cause
            // of this exception.
            throw NoAspectBoundException("app.permission.aspect.PermissionsAspect", initError)
        }

        @JvmStatic
        fun createInstance() {
            instance = PermissionsAspect()
        }

        /**
         * This helper and messageFor only forward to the instance methods of the aspect they are
         * given.
         */
        @JvmStatic
        fun buildPermissionItems(
            aspect: PermissionsAspect,
            context: Context,
            permissions: NeedsPermission
        ): ArrayList<PermissionItem> =
            aspect.collectPermissionItems(context, permissions)

        @JvmStatic
        fun messageFor(aspect: PermissionsAspect, permissions: List<String>?): String =
            aspect.buildSettingsMessage(permissions)

        @JvmStatic
        fun openAppSettings(activity: Activity) {
            // A package: URI makes the settings intent open this app's details page.
            val uri = Uri.parse("package:" + activity.packageName)
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
        }

        @JvmStatic
        fun launchAppSettings(activity: Activity) {
            openAppSettings(activity)
        }
        
        @JvmField
        var instance: PermissionsAspect? = null
        @JvmField
        var initError: Throwable? = null

        /**
         * Any throwable from createInstance is caught, so class loading succeeds and aspectOf
         * reports the failure later.
         */
        init {
            var ajcInitError: Throwable? = null
            try {
                createInstance()
            } catch (error: Throwable) {
                ajcInitError = error
            }
            initError = ajcInitError
        }
    }

    /**
     * Matches every non-synthetic method of a class annotated with NeedsPermission.
     */
    @Pointcut("execution(!synthetic * *(..)) && withinAnnotatedClass()")
    fun methodInsideAnnotatedType() {
    }
    
    /**
     * Matches executions of methods annotated NeedsPermission, or of any non-synthetic method
     * inside a class carrying it.
     */
    @Pointcut("execution(@app.permission.aspect.NeedsPermission * *(..)) || methodInsideAnnotatedType()")
    fun method() {
    }
    
    @Pointcut("within(@app.permission.aspect.NeedsPermission *)")
    fun withinAnnotatedClass() {
    }
}

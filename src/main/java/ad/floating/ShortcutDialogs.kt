/*
 * Shows two dialogs: a tips dialog listing three fixed notes whose item taps do nothing, and a
 * permission dialog listing two permissions whose item taps start the matching request. Each
 * dialog's rows come from a filler lambda that appends items to the list the dialog provides. In
 * the permission dialog, the click position is mapped back to the filler's order, so 0 means usage
 * access and 1 means overlay. Both show methods return without doing anything when no
 * FragmentManager is given.
 */
package ad.floating

import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.PermissionUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPermissionListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemInfo
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPermissionDialogFragment
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiThemeTipsDialogFragment
import permission.PermissionChecker
import viewbinding.ViewBindingHelper

object ShortcutDialogs {
    /**
     * 提示框
     */
    fun showThemeTipsDialog(context: Context, fragmentManager: FragmentManager?) {
        if (null == fragmentManager) {
            return
        }
        val dialogFragment = WiThemeTipsDialogFragment.newInstance()
        dialogFragment.setDesc(context.resources.getString(R.string.wi_theme_tips_desc))
        dialogFragment.setTitle("桌面快捷方式")
        dialogFragment.setContent(ThemeTipsListFiller, NoOpClickListener)
        dialogFragment.show(fragmentManager, "themeTipsDialog")
    }

    /**
     * 权限列表对话框
     */
    fun showPermissionDialog(fragmentManager: FragmentManager?) {
        if (null == fragmentManager) {
            return
        }
        val permissionDialog = WiPermissionDialogFragment.newInstance()
        permissionDialog.setTitle("为了保证皮肤的正常使用请开启以下权限")
        // Positions must match the order in PermissionListFiller. Positions other than 0 and 1 are
        // ignored.
        permissionDialog.setContent(PermissionListFiller) { view, position ->
            when (position) {
                0 -> handleUsageAccessPermission(permissionDialog)
                1 -> handleFloatWindowPermission(permissionDialog, view)
            }
        }
        permissionDialog.show(fragmentManager, "permissionDialog")
    }

    /**
     * The order of these two entries defines the click positions handled in showPermissionDialog.
     */
    private val PermissionListFiller: (MutableList<WiItemInfo>) -> Unit = { list: MutableList<WiItemInfo> ->
        list.add(WiItemInfo(R.mipmap.wi_ic_permiss_app, "查看应用情况"))
        list.add(WiItemInfo(R.mipmap.wi_ic_permiss_float, "悬浮窗权限"))
    }

    private val ThemeTipsListFiller: (MutableList<String>) -> Unit = { list: MutableList<String> ->
        list.add("安装图标需要开启“桌面快捷方式”权\n限，请前往设置中允许该权限")
        list.add("新添加的图标并不会覆盖、替换原来的\n图标")
        list.add("请不要卸载原App，会导致新添加的图\n标打不开")
    }

    /**
     * Passed to the tips dialog so that tapping its rows has no effect.
     */
    private val NoOpClickListener = { view: View, position: Int ->

    }

    /**
     * Does nothing if overlay permission is already granted. Otherwise it requests it and
     * refreshes row 1 on both outcomes, so the row can redraw its current state.
     */
    private fun handleFloatWindowPermission(
        permissionDialog: WiPermissionDialogFragment,
        view: View
    ) {
        val context = permissionDialog.requireContext()
        if (PermissionChecker.hasFloatWindow(context)) {
            return
        }
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onDenied() {

                permissionDialog.adapter.notifyItemChanged(1)
            }

            override fun onGranted() {
                val binding = ViewBindingHelper.bind(view, WiItemPermissionListBinding::class.java)
                permissionDialog.adapter.notifyItemChanged(1)
            }

        })
    }

    /**
     * Only opens the system usage-access settings screen. The result is not observed here, so the
     * row is not refreshed when the user comes back.
     */
    private fun handleUsageAccessPermission(permissionDialog: WiPermissionDialogFragment) {
        val context = permissionDialog.requireContext()
        if (PermissionChecker.hasUsageAccess(context)) {
            return
        }
        PermissionChecker.openSettings(permissionDialog.requireContext(), Settings.ACTION_USAGE_ACCESS_SETTINGS)
    }
}

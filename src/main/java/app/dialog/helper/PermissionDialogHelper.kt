/*
 * Builds, configures and shows the permission dialog in one call.
 */
package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPermissionDialogFragment

/** 处理权限弹窗的显示。 */
object PermissionDialogHelper {

    /**
     * 显示权限弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiPermissionDialogFragment.() -> Unit
    ) {
        // The block runs before show, so its settings are in place when the dialog is attached
        // under "permissionDialog".
        WiPermissionDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "permissionDialog")
    }
}

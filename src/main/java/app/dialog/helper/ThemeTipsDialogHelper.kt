/*
 * Builds, configures and shows the theme tips dialog in one call.
 */
package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiThemeTipsDialogFragment

/** 主题提示弹窗的统一展示入口。 */
object ThemeTipsDialogHelper {

    /**
     * 显示主题提示弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiThemeTipsDialogFragment.() -> Unit
    ) {
        // The block runs before show, so its settings are in place when the dialog is attached
        // under "themeTipsDialog".
        WiThemeTipsDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "themeTipsDialog")
    }
}

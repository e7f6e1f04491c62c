/*
 * Builds, configures and shows the shortcut dialog in one call.
 */
package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiShortCutDialogFragment

/** 快捷方式弹窗的显示入口。 */
object ShortCutDialogHelper {

    /**
     * 显示快捷方式弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiShortCutDialogFragment.() -> Unit
    ) {
        // The block runs before show, so its settings are in place when the dialog is attached
        // under "shortCutDialog".
        WiShortCutDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "shortCutDialog")
    }
}

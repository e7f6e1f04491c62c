/*
 * Builds, configures and shows the privacy dialog in one call.
 */
package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiPrivacyDialogFragment

/** 封装隐私弹窗的显示逻辑。 */
object PrivacyDialogHelper {

    /**
     * 显示隐私弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiPrivacyDialogFragment.() -> Unit
    ) {
        WiPrivacyDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "dialog")
    }
}

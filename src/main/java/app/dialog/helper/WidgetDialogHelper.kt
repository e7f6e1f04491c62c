/*
 * Builds, configures and shows the widget dialog in one call.
 */
package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiWidgetDialogFragment

/** 负责显示小组件相关的弹窗。 */
object WidgetDialogHelper {

    /**
     * 显示小组件弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiWidgetDialogFragment.() -> Unit
    ) {
        WiWidgetDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "dialog")
    }
}

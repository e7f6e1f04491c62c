package app.dialog.helper

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiCopyRightDialogFragment

/** 集中 `DialogFragment` 的创建与显示逻辑。 */
object CopyRightDialogHelper {

    /**
     * 显示版权弹窗，先由 block 配置弹窗。
     */
    @JvmStatic
    fun show(
        fragmentManager: FragmentManager,
        block: WiCopyRightDialogFragment.() -> Unit
    ) {
        // The block configures the instance before show attaches it, and the tag "dialog" is also
        // used by the privacy and widget helpers.
        WiCopyRightDialogFragment.newInstance()
            .apply(block)
            .show(fragmentManager, "dialog")
    }
}

/*
 * Builds one row per PermissionItem, an icon beside its title and description, when the popup is
 * created. setData has to come before that, because a list set later is not drawn. The block given
 * to setMDismissBlock runs from onDismiss.
 */
package me.charity.core.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import model.PermissionItem

/** Explains, while the system asks, why each permission is needed; the dismiss block runs when it closes. */
class PermissonDesXpopup(context: Context) : CenterPopupView(context) {
    /**
     * Empty by default, so a popup shown without setData is an empty padded box.
     */
    private var items: List<PermissionItem> = emptyList()
    private var mDismissBlock: (() -> Unit)? = null

    fun setData(list: List<PermissionItem>) {
        items = list
    }

    fun setMDismissBlock(block: () -> Unit) {
        mDismissBlock = block
    }

    override fun onCreate() {
        super.onCreate()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        for (item in items) {
            rows.addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(ImageView(context).apply { setImageResource(item.icon) })
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply { text = item.title })
                    addView(TextView(context).apply { text = item.desc })
                })
            })
        }
        (popupImplView as FrameLayout).addView(rows)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base class has handled the dismiss; while the block is null, nothing more
        // happens.
        mDismissBlock?.invoke()
    }
}

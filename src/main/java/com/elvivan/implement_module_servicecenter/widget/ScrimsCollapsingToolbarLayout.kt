/*
 * Overrides setScrimsShown and remembers the last shown state, so the listener is called only when
 * the scrim's visibility actually changes, not on every repeated call.
 */
package com.elvivan.implement_module_servicecenter.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * 折叠标题栏：遮罩显示/隐藏时通知监听（标题栏据此变实/变透明）
 */
class ScrimsCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CollapsingToolbarLayout(context, attrs) {
    private var listener: ((ScrimsCollapsingToolbarLayout, Boolean) -> Unit)? = null
    /**
     * This starts false, so an initial call with false reports nothing.
     */
    private var scrimsShown = false

    fun setOnScrimsListener(listener: (ScrimsCollapsingToolbarLayout, Boolean) -> Unit) {
        this.listener = listener
    }

    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        // The super call runs first, so the scrim has already changed when the listener runs.
        super.setScrimsShown(shown, animate)
        // Repeated calls with the same value are dropped here.
        if (scrimsShown != shown) {
            scrimsShown = shown
            listener?.invoke(this, shown)
        }
    }
}

/*
 * Shows and removes one floating prompt inside a container supplied by the caller, and slides the
 * main activity's float area off and back on screen. addFloatingView inflates the prompt and
 * empties the container first. It wires both buttons to handlers that reset floatingShown and
 * clear the container; the action button calls the optional callback first. slideOut and slideIn
 * animate translationY of WiMainActivity's float view and share startDelayEnabled: slideOut clears
 * it until its animation ends, and slideIn waits SHOW_DELAY_MS while it is false. Both do nothing
 * for any other activity.
 */
package ad.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import viewbinding.ViewBindingHelper
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFloatingViewBinding
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import launcher.WiBindingHelper

// ========== 浮动挂件管理器 ==========
// 职责：管理浮动提示view的添加与清除，以及主页面浮动区域的滑入滑出动画
object FloatingViewManager {

    interface FloatingActionCallback {
        fun onAction()
    }
    
    @JvmStatic
    var floatingShown = false // 浮动提示框显示状态
    
    /**
     * False from the start of slideOut until its animation ends; only onAnimationEnd sets it back.
     */
    var startDelayEnabled = true // 滑出动画结束后为true，否则滑入需延迟
    
    const val SHOW_DELAY_MS: Long = 1000 // 显示延迟1秒
    const val ANIMATION_DURATION_MS: Long = 600 // 动画持续时间600ms
    
    private fun onGrantClick(callback: FloatingActionCallback?, floatView: ViewGroup, view: View) {
        callback?.onAction()
        floatingShown = false
        clearFloatingView(floatView)
    }
    
    private fun onCloseClick(floatView: ViewGroup, view: View) {
        floatingShown = false
        clearFloatingView(floatView)
    }
    
    fun addFloatingView(
        context: Context,
        activity: FragmentActivity,
        startActivityLauncher: WiBindingHelper,
        floatView: ViewGroup,
        callback: FloatingActionCallback? = null
    ) {
        // Inflated with a null root, so addView supplies default layout params for the container.
        val floatingView = LayoutInflater.from(context).inflate(
            R.layout.wi_item_floating_view,
            null
        )
        val binding = ViewBindingHelper.bind(floatingView, WiItemFloatingViewBinding::class.java)
        // Emptying first means repeated calls replace the prompt rather than stacking copies.
        clearFloatingView(floatView)
        binding.actionButton.setOnClickListener { view -> onGrantClick(callback, floatView, view) }
        binding.closeButton.setOnClickListener { view -> onCloseClick(floatView, view) }
        binding.titleText.text = "获取所有特权"
        floatView.addView(floatingView)
        floatingShown = true
    }
    
    /**
     * Leaves floatingShown untouched, so direct callers must reset it themselves.
     */
    fun clearFloatingView(floatView: ViewGroup) {
        if (floatView.childCount <= 0) return
        floatView.removeAllViews()
    }

    
    
    fun slideOut(activity: FragmentActivity?) {
        startDelayEnabled = false
        if (activity is WiMainActivity) {
            // The target is an absolute offset: 150dp in pixels, e.g. 300px at density 2, so
            // calling slideOut twice stays at the same spot.
            val animator = ObjectAnimator.ofFloat(
                activity.getFloatView(),
                "translationY",
                SizeUtils.dp2px(150f).toFloat()
            )
            animator.duration = ANIMATION_DURATION_MS
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    startDelayEnabled = true
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }
    
    fun slideIn(activity: FragmentActivity?) {
        if (activity is WiMainActivity) {
            // Returns the view to its laid-out position, translation 0.
            val animator = ObjectAnimator.ofFloat(activity.getFloatView(), "translationY", 0f)
            animator.duration = ANIMATION_DURATION_MS
            // Example: slideIn called 200ms into a 600ms slide-out sees false and waits 1000ms, so
            // it starts after the slide-out has finished.
            if (!startDelayEnabled) {
                animator.startDelay = SHOW_DELAY_MS
            }
            animator.start()
        }
    }
}

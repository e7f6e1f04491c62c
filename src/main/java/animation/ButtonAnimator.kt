/*
 * Starts an endless breathing pulse on a view and returns the running set so the caller can cancel
 * it.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * 引导按钮的呼吸动画：反复放大到 1.08 倍再还原，返回已开始的动画以便取消
 */
fun View.startAnimatorSet(): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.08f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.08f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
    return AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        // Set on the AnimatorSet, so it applies to both animators: one 1 to 1.08 to 1 cycle per
        // second.
        duration = 1000
        start()
    }
}

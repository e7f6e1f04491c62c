/*
 * Shows short toasts through utilcode's ToastUtils. Every CharSequence alias and both top-level
 * helpers end in show, which does nothing for null or empty text.
 */
package toast

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * 应用唯一的 Toast 工具；代码里各处的 toast 名字都指向这里
 */
object Toast2 {
    @JvmStatic
    fun show(message: CharSequence?) {
        if (!message.isNullOrEmpty()) ToastUtils.showShort(message)
    }

    /**
     * A string resource id goes straight to ToastUtils, with no empty check.
     */
    @JvmStatic
    fun show(@StringRes resId: Int) = ToastUtils.showShort(resId)

    @JvmStatic
    fun toast(message: CharSequence?) = show(message)

    @JvmStatic
    fun showToast(message: CharSequence?) = show(message)

    @JvmStatic
    fun showShort(message: CharSequence?) = show(message)

    @JvmStatic
    fun makeText(message: CharSequence?) = show(message)
}

fun showToast(message: CharSequence?) = Toast2.show(message)

fun CharSequence.toast() = Toast2.show(this)

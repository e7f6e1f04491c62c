/*
 * Binds an existing View by calling the binding class's static bind(View) through reflection;
 * every alias and extension function here delegates to ViewBindingHelper.bind.
 */
package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * 应用唯一的 ViewBinding 工具：通过绑定类的静态 bind(View) 绑定已有的 View；代码里各处的绑定名字都指向这里
 */
object ViewBindingHelper {
    /**
     * A class without a public static bind(View) makes getMethod throw NoSuchMethodException. The
     * result is cast unchecked to VB.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> bind(view: View, clazz: Class<VB>): VB =
        clazz.getMethod("bind", View::class.java).invoke(null, view) as VB

    @JvmStatic
    fun <VB : ViewBinding> getBinding(view: View, clazz: Class<VB>): VB = bind(view, clazz)

    @JvmStatic
    fun <VB : ViewBinding> bindView(view: View, clazz: Class<VB>): VB = bind(view, clazz)
}

fun <VB : ViewBinding> bind(view: View, clazz: Class<VB>): VB = ViewBindingHelper.bind(view, clazz)

fun <VB : ViewBinding> View.getBinding(clazz: Class<VB>): VB = ViewBindingHelper.bind(this, clazz)

fun <VB : ViewBinding> View.binding(clazz: Class<VB>): VB = ViewBindingHelper.bind(this, clazz)

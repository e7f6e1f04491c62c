package router

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 应用唯一的路由跳转工具；代码里各处的跳转名字（navigate / navigateTo / startRoute / jumpToPath /
 * routeTo / getFragment ...）都指向这里。from 可以是 Context 或 Fragment
 */
object RouterUtils {
    @JvmStatic
    @JvmOverloads
    fun navigate(from: Any?, path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) {
        val context = contextOf(from) ?: return
        ARouter.getInstance().build(path).with(bundle).navigation(context)
        if (finishCurrent) (context as? Activity)?.finish()
    }

    /** 按路由创建 Fragment 并带上参数，没有该路由时返回 null */
    @JvmStatic
    @JvmOverloads
    fun createFragment(from: Any?, path: String?, bundle: Bundle? = null): Fragment? =
        ARouter.getInstance().build(path).with(bundle).navigation(contextOf(from)) as? Fragment

    private fun contextOf(from: Any?): Context? = when (from) {
        is Context -> from
        is Fragment -> from.activity ?: from.context
        else -> null
    }
}

fun Context.navigate(path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(this, path, bundle, finishCurrent)

fun Fragment.navigate(path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(this, path, bundle, finishCurrent)

fun navigate(from: Any?, path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(from, path, bundle, finishCurrent)

fun Context.getFragment(path: String?, bundle: Bundle? = null): Fragment? = RouterUtils.createFragment(this, path, bundle)

fun getFragment(from: Any?, path: String?, bundle: Bundle? = null): Fragment? = RouterUtils.createFragment(from, path, bundle)

/*
 * Turns the caller (a Context, Fragment or View) into a Context and navigates through ARouter. It
 * covers plain jumps, creating a Fragment for a route, a jump to the default purchase page, and a
 * start-for-result that resolves the route to an explicit Intent and hands it to a launcher. Any
 * other caller type yields no Context, so jumps and result launches are then skipped. The
 * top-level and extension functions below all delegate to these methods.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.config3.AppConfig
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import launcher.WiBindingHelper
import me.charity.core.base.fragment.EmptyFragment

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
        // The current screen is finished only after navigation has started, and only when the
        // resolved Context is itself an Activity.
        if (finishCurrent) (context as? Activity)?.finish()
    }

    /** 按路由创建 Fragment 并带上参数，没有该路由时返回 null */
    @JvmStatic
    @JvmOverloads
    fun createFragment(from: Any?, path: String?, bundle: Bundle? = null): Fragment? =
        ARouter.getInstance().build(path).with(bundle).navigation(contextOf(from)) as? Fragment

    /** 按路由创建 Fragment 作为分页的一页；没有该路由时为空白页 */
    @JvmStatic
    @JvmOverloads
    fun build(from: Any?, path: String?, bundle: Bundle? = null): Fragment =
        createFragment(from, path, bundle) ?: EmptyFragment()

    /** 不带路由时跳到默认页：购买页（AppConfig 的购买页路由） */
    @JvmStatic
    @JvmOverloads
    fun navigate(from: Any?, bundle: Bundle?, finishCurrent: Boolean = false) =
        navigate(from, AppConfig.sharedInstance.vipActivityRoutePath, bundle, finishCurrent)

    /** 按路由启动页面并经 launcher 拿回结果码与数据；没有该路由时不跳转 */
    @JvmStatic
    @JvmOverloads
    fun navigateForResult(
        from: Any?, path: String?, launcher: WiBindingHelper, callback: (Int, Intent?) -> Unit, bundle: Bundle? = null
    ) {
        // Without a Context or a path nothing is launched, and the callback is never called.
        val context = contextOf(from) ?: return
        if (path.isNullOrEmpty()) return
        val postcard = ARouter.getInstance().build(path).with(bundle)
        try {
            // Completion fills in the route's destination class and the bundle's extras. An
            // unknown path throws here, and the method then returns without launching.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            return
        }
        // Launching this explicit Intent through the launcher is what delivers the result to
        // callback; ARouter's own navigation is not used here.
        launcher.launch(Intent(context, postcard.destination).putExtras(postcard.extras), callback)
    }

    /**
     * Same as navigateForResult, but packs the code and data into one ActivityResult for callers
     * that take that type.
     */
    @JvmStatic
    @JvmOverloads
    fun startForResult(
        from: Any?, launcher: WiBindingHelper, path: String?, callback: (ActivityResult) -> Unit, bundle: Bundle? = null
    ) = navigateForResult(from, path, launcher, { code, data -> callback(ActivityResult(code, data)) }, bundle)

    /**
     * A Fragment prefers its Activity and falls back to its context; a detached Fragment has
     * neither, so it gives null.
     */
    private fun contextOf(from: Any?): Context? = when (from) {
        is Context -> from
        is Fragment -> from.activity ?: from.context
        is View -> from.context
        else -> null
    }
}

/**
 * These extensions differ only in the caller they pass; every one ends in RouterUtils.navigate.
 */
fun Context.navigate(path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(this, path, bundle, finishCurrent)

fun Fragment.navigate(path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(this, path, bundle, finishCurrent)

fun navigate(from: Any?, path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(from, path, bundle, finishCurrent)

fun View.navigate(path: String?, bundle: Bundle? = null, finishCurrent: Boolean = false) =
    RouterUtils.navigate(this, path, bundle, finishCurrent)

/**
 * Unlike the top-level getFragment, this never returns null: a missing route gives an
 * EmptyFragment.
 */
fun Fragment.createFragment(path: String?, bundle: Bundle? = null): Fragment = RouterUtils.build(this, path, bundle)

/**
 * Jumps to the default purchase route that AppConfig provides.
 */
fun Context.navigateToTarget(bundle: Bundle?) = RouterUtils.navigate(this, bundle)

fun navigateWithResult(
    from: Any?, launcher: WiBindingHelper, path: String?, callback: (ActivityResult) -> Unit, bundle: Bundle? = null
) = RouterUtils.startForResult(from, launcher, path, callback, bundle)

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level getFragment below,
 * which has the same parameter types once the receiver becomes the first argument.
 */
@JvmName("getFragmentFrom")
fun Any.getFragment(path: String?, bundle: Bundle? = null): Fragment? = RouterUtils.createFragment(this, path, bundle)

fun getFragment(from: Any?, path: String?, bundle: Bundle? = null): Fragment? = RouterUtils.createFragment(from, path, bundle)

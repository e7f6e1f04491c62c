/*
 * Keeps a weak reference to the most recently resumed Activity. For each FragmentActivity it sees
 * created, it also registers itself as a fragment lifecycle listener on that Activity's
 * FragmentManager and unregisters itself when that Activity is destroyed. The Activity callbacks
 * it does not use are empty, and the fragment hooks inherited from
 * FragmentManager.FragmentLifecycleCallbacks are left for subclasses to override.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * 同时监听 Activity 与 Fragment 生命周期的回调，并记录最近一次 resumed 的 Activity
 */
abstract class ActivityFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks {
    /**
     * Replaced on every resume, so it points at the latest resumed Activity; the weak reference
     * lets a destroyed Activity be collected instead of being held alive here.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 返回弱引用持有的 Activity，可能为 null
     */
    fun getActivity(): Activity? {
        return if (activityRef == null) null else activityRef?.get()
    }

    /**
     * 如果传入的 activity 是 FragmentActivity 类型的，则把自身注册到其 FragmentManager 的 FragmentLifecycleCallbacks 中
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true also delivers callbacks for fragments nested inside other fragments,
            // not only top-level ones.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Activity 销毁时从其 FragmentManager 注销 FragmentLifecycleCallbacks
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
    }
}

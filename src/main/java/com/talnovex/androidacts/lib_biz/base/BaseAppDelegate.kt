/*
 * Base AppComponent that wraps the Application, publishes it as a process-wide static, and
 * forwards Activity lifecycle callback registration to it. Tasks passed to runTask are either
 * submitted to the BaseComponent executor or run directly. initIfNeeded calls init only when
 * PrivacyGate.isAllowed() returns true.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Application
import android.content.Context
import component.AppComponent
import component.BaseComponent
import app.core.PrivacyGate
import task.AppTask
import kotlin.properties.Delegates

/**
 * AppComponent 的基础实现：持有 Application，并可动态注册 Activity 全局生命周期回调
 */
abstract class BaseAppDelegate(val app: Application) : AppComponent
{
    /**
     * useComponent 为 true 且 app 是 BaseComponent 时交给其 executor 提交执行，否则直接运行
     */
    fun runTask(task: AppTask, useComponent: Boolean = true) {
        // If either condition is false, for example useComponent = false, the task's run is called
        // directly within this call instead of being submitted and attached.
        if (useComponent && app is BaseComponent) {
            task.attach(app)
            (app as BaseComponent).executor.submit(task)
        } else {
            task.run(app)
        }
    }

    init {
        // Set whenever any subclass is constructed, so getContext() throws IllegalStateException
        // if read before a delegate exists; a later delegate overwrites the value.
        instance = app
    }

    companion object {
        // 使用 by
        var instance: Application by Delegates.notNull()

        @JvmStatic
        fun getContext(): Application = instance
    }

    override fun init() {
        super.init()
    }

    override fun getPriority(): Int {
        return super.getPriority()
    }

    override fun unregisterActivityCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        app.unregisterActivityLifecycleCallbacks(callbacks)
    }

    override fun registerActivityCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    fun initIfNeeded() {
        // When this returns false, init is skipped rather than deferred, so another call is needed
        // once it becomes allowed.
        if (PrivacyGate.isAllowed()) {
            init()
        }
    }

    override fun attachBaseContext(base: Context) {

    }

    override fun onCreate() {}
}

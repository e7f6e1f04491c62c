/*
 * Keeps track of the activity most recently created or resumed in this app, and turns it plus the
 * app's top task into a JSON string for diagnostics. registerActivityTracking has to run first,
 * because its lifecycle callbacks are the only place that writes currentActivity. collectDumpInfo
 * then reads that reference and passes it to buildDumpJson. buildDumpJson fills task fields
 * through addTaskInfo and getTopAppTask, and activity fields through putActivityInfo, and every
 * value goes through putSafe.
 */
package ad.floating

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

object ActivityTracker {
    const val logTag = "CustomLog"

    /**
     * Held weakly so the tracker does not keep an activity alive. It stays null until the first
     * onActivityCreated, and get() returns null once the activity has been collected.
     */
    var currentActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun collectDumpInfo(application: Application?): String? {
        // A null application gives an empty string here, while buildDumpJson returns "application
        // is null" for the same case.
        if (application == null) {
            return ""
        }
        val activity = currentActivity?.get()
        return buildDumpJson(application, activity)
    }

    /**
     * 注册Activity生命周期监听，用于追踪当前Activity
     * @param application 应用上下文
     */
    @JvmStatic
    fun registerActivityTracking(application: Application?) {
        if (application == null) {
            return
        }
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            // Returning to an earlier activity, for example after pressing back, makes it current
            // again even though no new create event fires. The identity check avoids allocating a
            // new reference when it is already current.
            override fun onActivityResumed(activity: Activity) {
                val reference = currentActivity
                if (reference == null || reference.get() !== activity) {
                    currentActivity = WeakReference(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * 构建JSON格式的上下文信息：包含最近的Activity信息。
     */
    fun buildDumpJson(application: Application?, currentActivity: Activity?): String {
        // Catching Throwable means a failure while building the JSON becomes a fixed message
        // instead of propagating to the caller.
        return if (application == null) {
            "application is null"
        } else try {
            val json = JSONObject()

            // 任务栈信息
            val taskInfo = JSONObject()
            // The empty object is attached before it is filled, so "taskInfo" always appears in
            // the output, even as {} when no task or API level qualifies.
            json.put("taskInfo", taskInfo)
            addTaskInfo(application, taskInfo)

            // Activity信息
            if (currentActivity != null) {
                val dump = JSONObject()
                json.put("dump", dump)
                putActivityInfo(currentActivity, dump)
            }

            json.toString()
        } catch (t: Throwable) {
            "unable to collect extra information"
        }
    }

    fun addTaskInfo(application: Application?, json: JSONObject) {
        if (application == null) {
            return
        }
        val apiLevel = Build.VERSION.SDK_INT
        val task = getTopAppTask(application)
        if (task != null) {
            val info = task.taskInfo
            // Below Android Q nothing is written, so taskInfo stays empty on those devices.
            if (info != null && apiLevel >= Build.VERSION_CODES.Q) {
                putSafe(
                    json, "topActivity", info.topActivity
                )
                putSafe(
                    json, "baseActivity", info.baseActivity
                )
                putSafe(
                    json, "origActivity", info.origActivity
                )
            }
        }
    }

    fun putSafe(json: JSONObject, key: String, value: Any?) {
        try {
            // Values are stored as strings, and null becomes "". For example, a missing
            // origActivity is written as "origActivity": "".
            json.put(key, value?.toString() ?: "")
        } catch (e: JSONException) {
        }
    }

    fun putActivityInfo(activity: Activity?, json: JSONObject) {
        if (activity == null) {
            return
        }
        putSafe(
            json, "activity", activity
        )
        // With no intent this writes "". With an intent but no extras, putSafe turns the null into
        // "" as well.
        putSafe(
            json, "extras", if (activity.intent != null) activity.intent.extras else ""
        )
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getTopAppTask(context: Context): ActivityManager.AppTask? {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // appTasks lists only the tasks that belong to this app, and the first entry is taken as
        // the top one.
        val tasks = manager.appTasks
        var topTask: ActivityManager.AppTask? = null
        if (tasks != null && tasks.isNotEmpty()) {
            topTask = tasks[0]
        }
        return topTask
    }

    @Suppress("DEPRECATION")
    fun getRunningTopTask(context: Context): ActivityManager.RunningTaskInfo? {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var task: ActivityManager.RunningTaskInfo? = null
        try {
            // Asks for at most one entry. Any exception is swallowed, and the method returns null.
            val list = manager.getRunningTasks(1)
            if (list != null && list.isNotEmpty()) {
                task = list[0]
            }
        } catch (ex: Exception) {
            // ignored
        }
        return task
    }
}

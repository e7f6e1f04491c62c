package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an activity for its result and hands the result code and data to a callback: the base
 * screens' mStartActivityLauncher. Made in a field initializer of an Activity or Fragment, it
 * registers with that screen's lifecycle; made later, it registers with the host activity's
 * result registry instead.
 */
class WiBindingHelper(private val caller: ActivityResultCaller) {

    private var callback: ((Int, Intent?) -> Unit)? = null

    private val launcher: ActivityResultLauncher<Intent> = register()

    private fun register(): ActivityResultLauncher<Intent> {
        val contract = ActivityResultContracts.StartActivityForResult()
        return try {
            caller.registerForActivityResult(contract) { onResult(it.resultCode, it.data) }
        } catch (e: IllegalStateException) {
            // Past the point where a lifecycle-bound registration is allowed.
            val activity = when (caller) {
                is Fragment -> caller.requireActivity()
                else -> caller as ComponentActivity
            }
            activity.activityResultRegistry.register(
                "WiBindingHelper#" + KEYS.incrementAndGet(), contract
            ) { onResult(it.resultCode, it.data) }.also { registered ->
                (caller as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) registered.unregister()
                })
            }
        }
    }

    private fun onResult(resultCode: Int, data: Intent?) {
        val pending = callback
        callback = null
        pending?.invoke(resultCode, data)
    }

    fun launch(intent: Intent, callback: (Int, Intent?) -> Unit) {
        this.callback = callback
        launcher.launch(intent)
    }

    fun launch(target: Class<out Activity>, extras: Bundle?, callback: (Int, Intent?) -> Unit) {
        val intent = Intent(context(), target)
        extras?.let { intent.putExtras(it) }
        launch(intent, callback)
    }

    private fun context(): Context = when (caller) {
        is Fragment -> caller.requireContext()
        else -> caller as Context
    }

    private companion object {
        val KEYS = AtomicInteger()
    }
}

/*
 * Opens the environment dialog on each shake. init must store a Context before onShake runs,
 * because each call builds a new EnvironmentDialog from it.
 */
package app.shake

import android.content.Context

class EnvironmentShakeHandler : ShakeDetector.OnShakeListener {
    private var detector: ShakeDetector? = null
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }

    fun stopDetector() {
        if (detector != null) {
            detector!!.stop()
        }
    }

    override fun onShake() {
        EnvironmentDialog.create(context!!)
            .show()
    }

    companion object {
        val instance: EnvironmentShakeHandler
            get() = EnvironmentShakeHandler()
    }
}

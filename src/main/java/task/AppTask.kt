package task

import android.app.Application

/**
 * 应用启动任务：attach 后可交给 BaseComponent 的 executor 执行，也可直接 run(app)
 */
abstract class AppTask : Runnable {
    private var app: Application? = null

    fun attach(app: Application) {
        this.app = app
    }

    abstract fun run(app: Application)

    override fun run() {
        run(app ?: return)
    }
}

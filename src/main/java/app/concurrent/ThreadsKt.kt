/*
 * Builds a Thread subclass that runs the given block, applies only options that differ from their
 * defaults, and starts it unless start is false; getOrSet fills a ThreadLocal lazily on first
 * read.
 */
package app.concurrent

/**
 * Creates a new `Thread`, running the code specified in [block].
 * [start]，是否自动启动，默认为true
 * [isDaemon]，是否是后台线程，默认为false
 * [contextClassLoader]，ClassLoader，默认为null
 * [name]，线程名称，默认为null
 * [priority]，线程优先级，默认为-1
 * [block]，线程运行代码块
 */
fun thread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() = block()
    }
    if (isDaemon)
        thread.isDaemon = true
    // Only positive values are applied, so the default -1 keeps the inherited priority.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}


/**
 * ThreadLocal.getOrSet扩展
 * [default]默认值
 * 当前值为null时，取[default]的结果并set进ThreadLocal
 */
inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    val value: T? = get()
    // A stored null counts as missing, so default() runs again and its result is stored.
    return value ?: default().apply {
        set(this)
    }
}

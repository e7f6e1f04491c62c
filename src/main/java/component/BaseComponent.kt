package component

import java.util.concurrent.ExecutorService

/**
 * 由 Application 实现，提供执行 AppTask 的线程池
 */
interface BaseComponent {
    val executor: ExecutorService
}

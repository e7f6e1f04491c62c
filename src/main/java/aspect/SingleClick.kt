package aspect

/**
 * 防连点：标注的点击处理方法（切面未织入时只是标记）
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick

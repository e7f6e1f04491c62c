package aspect

/** Marks a method the tracking aspect records when it runs (no weaver runs in this build). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AspectTrack

package hints

/** Marks a function meant to be inlined at each call (the standard library's InlineOnly is internal to it). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class InlineHint

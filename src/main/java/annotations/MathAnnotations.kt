package annotations

import kotlin.reflect.KClass

// The marks app/math/MathFunctionsKt.kt puts on its functions. The standard library's own
// (WasExperimental, and the marker it names) are internal to it, so the app has these.

/** The API was experimental under [markerClass] before the version of its AvailableSince. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class FormerlyExperimental(val markerClass: KClass<out Annotation>)

/** The marker FormerlyExperimental names for the math functions. */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMarker

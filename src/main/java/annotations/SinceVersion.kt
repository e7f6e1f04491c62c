package annotations

/** The Kotlin version an API is there since: the standard library's own mark. */
typealias SinceVersion = SinceKotlin

package internals

import app.random.DefaultRandom
import app.random.KotlinRandom

/** What this platform provides: its default random (one java.util.Random per thread). */
open class PlatformImplementations {
    open fun defaultPlatformRandom(): KotlinRandom = DefaultRandom()

    companion object {
        @JvmField
        val implementations = PlatformImplementations()
    }
}

/** The inline-only mark is the app's InlineHint. */
typealias InlineOnly = hints.InlineHint

package app.random

import java.io.Serializable
import java.util.Random

/**
 * [ImplRandom] that delegates to the given [java.util.Random] instance.
 */
internal class WrappedRandom(override val impl: Random) : ImplRandom(), Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     */
    companion object {
        private const val serialVersionUID = 0L
    }
}

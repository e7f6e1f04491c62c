/*
 * Gives each thread its own java.util.Random, created the first time that thread reads impl, so
 * threads never share one generator's state.
 */
package app.random

import java.util.Random

/**
 * [ImplRandom] backed by one [java.util.Random] instance per thread.
 */
internal class DefaultRandom : ImplRandom() {
    private val implStorage = RandomStorage()
    override val impl: Random
        get() {
            return implStorage.get()
        }

    private class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}

package app.random

import annotations.SinceVersion
import internals.InlineOnly
import internals.PlatformImplementations
import java.util.Random

/**
 * Returns a [KotlinRandom] for this [java.util.Random]: the wrapped instance if this is a
 * [RandomWrapper], otherwise a new [WrappedRandom].
 */
@SinceVersion(version = "1.3")
public fun Random.asKotlinRandom(): KotlinRandom = (this as? RandomWrapper)?.kotlinRandom ?: WrappedRandom(this)

/**
 * Returns the platform's default [KotlinRandom].
 */
@InlineOnly
public inline fun defaultRandom(): KotlinRandom = PlatformImplementations.implementations.defaultPlatformRandom()

/**
 * Returns a [java.util.Random] for this [KotlinRandom]: the underlying instance if this is an
 * [ImplRandom], otherwise a new [RandomWrapper].
 */
@SinceVersion(version = "1.3")
public fun KotlinRandom.asJavaRandom(): Random = (this as? ImplRandom)?.impl ?: RandomWrapper(this)

/**
 * Construct a double from the specified bits of random entropy.
 *
 * @param rndBitsFirst The high bits, shifted left by 27.
 * @param rndBitsSecond The bits added below them.
 */
internal fun doubleFromBits(rndBitsFirst: Int, rndBitsSecond: Int): Double {
    // With rndBitsFirst below 2^26 and rndBitsSecond below 2^27 this is a 53-bit integer, e.g. 1
    // and 0 give 2^27.
    val doubleBits = (rndBitsFirst.toLong() shl 27) + rndBitsSecond
    // Such values map into [0, 1); 2^27 gives 2^-26.
    return doubleBits / 9.007199254740992E15 // 2^53
}

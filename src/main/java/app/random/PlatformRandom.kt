package app.random

/** The Kotlin random that the platform randoms here stand for. */
typealias KotlinRandom = kotlin.random.Random

/** A [KotlinRandom] that draws its bits from a [java.util.Random]. */
internal abstract class ImplRandom : KotlinRandom() {
    abstract val impl: java.util.Random

    // the upper bitCount bits of the next int; none for 0
    override fun nextBits(bitCount: Int): Int = (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}

/** A [java.util.Random] that draws its bits from a [KotlinRandom]. */
internal class RandomWrapper(val kotlinRandom: KotlinRandom) : java.util.Random() {
    override fun next(bits: Int): Int = kotlinRandom.nextBits(bits)
}

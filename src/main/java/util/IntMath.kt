package util

/** min and max of two ints. */
object IntMath {
    @JvmStatic
    fun min(a: Int, b: Int): Int = if (a <= b) a else b

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a >= b) a else b
}

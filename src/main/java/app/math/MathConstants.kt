/*
 * Derives double constants from the gap after 1.0, its roots and their inverses, each computed
 * once.
 */
package app.math

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * 数学常量集合。
 */
object MathConstants {
    @JvmField
    val LOG_2 = ln(2.0)

    @JvmField
    val ULP_ONE: Double = 1.0.ulp

    @JvmField
    val SQRT_ULP: Double = sqrt(ULP_ONE)

    @JvmField
    val SQRT_SQRT_ULP: Double = sqrt(SQRT_ULP)

    @JvmField
    val INV_SQRT_ULP: Double = 1 / SQRT_ULP

    /**
     * Equals 2^13 = 8192, since ULP_ONE is 2^-52 for IEEE doubles.
     */
    @JvmField
    val INV_SQRT_SQRT_ULP: Double = 1 / SQRT_SQRT_ULP
}

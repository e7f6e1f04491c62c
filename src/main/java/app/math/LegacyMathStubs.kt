/*
 * Two empty functions, reachable from Java as static methods of class LegacyMathStubs.
 */
@file:JvmName("LegacyMathStubs")

package app.math

import kotlin.SinceKotlin

// 空的占位方法。
@SinceKotlin(version = "1.2")
fun reserveMaxLong() {}

@SinceKotlin(version = "1.2")
fun reserveMinInt() {}

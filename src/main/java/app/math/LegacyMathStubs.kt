@file:JvmName("LegacyMathStubs")

package app.math

import kotlin.SinceKotlin as AvailableSince

// 空的占位方法。
@AvailableSince(version = "1.2")
fun reserveMaxLong() {}

/**
 * No body; calling it only returns Unit, like reserveMaxLong.
 */
@AvailableSince(version = "1.2")
fun reserveMinInt() {}

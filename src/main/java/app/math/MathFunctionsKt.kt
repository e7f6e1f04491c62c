package app.math

import kotlin.SinceKotlin as AvailableSince
import annotations.ExperimentalMarker
import annotations.FormerlyExperimental

import kotlin.comparisons.maxOf as maxOfInt
import kotlin.comparisons.maxOf as maxOfLong
import kotlin.comparisons.minOf as minOfInt
import kotlin.comparisons.minOf as minOfLong

import hints.InlineHint

/**
 * 返回两个 Long 中较大的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@AvailableSince(version = "1.5")
@InlineHint
public inline fun maxLong(a: Long, b: Long): Long = maxOfLong(a, b)

/**
 * 返回两个 Long 中较小的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@AvailableSince(version = "1.5")
@InlineHint
public inline fun minLong(a: Long, b: Long): Long = minOfLong(a, b)

/**
 * 返回两个 Int 中较大的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@AvailableSince(version = "1.5")
@InlineHint
public inline fun maxInt(a: Int, b: Int): Int = maxOfInt(a, b)

/**
 * 返回两个 Int 中较小的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@AvailableSince(version = "1.5")
@InlineHint
public inline fun minInt(a: Int, b: Int): Int = minOfInt(a, b)

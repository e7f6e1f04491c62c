package app.math

import kotlin.SinceKotlin
import annotations.ExperimentalMarker
import annotations.FormerlyExperimental

import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf

import hints.InlineHint

/**
 * 返回两个 Long 中较大的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@SinceKotlin(version = "1.5")
@InlineHint
public inline fun maxLong(a: Long, b: Long): Long = maxOf(a, b)

/**
 * 返回两个 Long 中较小的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@SinceKotlin(version = "1.5")
@InlineHint
public inline fun minLong(a: Long, b: Long): Long = minOf(a, b)

/**
 * 返回两个 Int 中较大的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@SinceKotlin(version = "1.5")
@InlineHint
public inline fun maxInt(a: Int, b: Int): Int = maxOf(a, b)

/**
 * 返回两个 Int 中较小的一个。
 */
@FormerlyExperimental(markerClass = ExperimentalMarker::class)
@SinceKotlin(version = "1.5")
@InlineHint
public inline fun minInt(a: Int, b: Int): Int = minOf(a, b)

package app.core

import com.blankj.utilcode.util.AppUtils

/**
 * Version names ("1.2.10") as lists of numbers, compared part by part; a missing part counts as 0.
 */
object VersionUtils {
    val currentVersion: String
        get() = AppUtils.getAppVersionName()

    fun parseVersion(version: String?): List<Int> =
        version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }

    /** Negative, zero or positive as a is older than, the same as or newer than b. */
    fun compare(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }
}

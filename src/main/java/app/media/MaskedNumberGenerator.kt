/*
 * Builds thirty masked number strings, each a prefix, four asterisks and four random digits.
 */
package app.media

import java.util.Random

object MaskedNumberGenerator {
    val PREFIXES = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153".split(",").toTypedArray()

    fun generateNumbers(): List<String> {
        val random = Random()
        // The start index is 0 to size-2, so the last prefix is never the first one used.
        var prefixIndex = random.nextInt(PREFIXES.size - 1)
        val numbers = ArrayList<String>()
        for (i in 0..29) {
            if (prefixIndex >= PREFIXES.size) {
                prefixIndex = 0
            }
            val prefix = PREFIXES[prefixIndex]
            // The sum is 10000 to 29117 and always has five digits, so dropping the first
            // character leaves four, e.g. 12345 gives "2345".
            val suffix = (random.nextInt(19100) + 10000 + prefixIndex).toString().substring(1)
            val genNum = "$prefix****$suffix"
            numbers.add(genNum)
            prefixIndex++
        }
        return numbers
    }
}

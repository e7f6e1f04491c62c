/*
 * Holds a prefix and two channel identifiers that both begin with it.
 */
package app.constants

object CsConfig {

    const val prefix = "CS_"

    const val channelOne = "CS_1"
    const val channelTwo = "CS_2"
}

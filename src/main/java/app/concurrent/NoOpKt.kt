/*
 * Declares noOp, an inline function whose body does nothing at all.
 */
package app.concurrent

@SinceKotlin("1.9")
internal inline fun noOp() { /* nothing */ }

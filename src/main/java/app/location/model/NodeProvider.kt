/*
 * Declares a source whose getNode returns a Node or null.
 */
package app.location.model

internal interface NodeProvider {
    fun getNode(): Node?
}

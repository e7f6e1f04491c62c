/*
 * Declares a tree node whose getChildren returns child nodes, or null.
 */
package app.location.model

internal abstract class Node {
    abstract fun getChildren(): List<Node>?
}

/*
 * Extends Node with a mutable enabled flag that starts out true.
 */
package app.location.model

internal abstract class ToggleNode : Node() {
    var enabled: Boolean = true
}

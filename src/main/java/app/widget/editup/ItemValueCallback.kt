/*
 * Declares one notification that carries a type string and a position.
 */
package app.widget.editup

interface ItemValueCallback {
    fun onItemValueChanged(type: String, position: Int)
}

/*
 * Subclasses only create and bind row views. The base owns the item list, the click handler and
 * one adapter that connects them, and onCreateView stacks the texts above a vertical RecyclerView
 * that uses that adapter.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A dialog of a title, an optional description and a list whose rows setContent fills; a row tap goes to its click. */
abstract class WiListDialogFragment<T> : DialogFragment() {
    private var title: String? = null
    private var desc: String? = null
    protected val items = mutableListOf<T>()
    private var click: (View, Int) -> Unit = { _, _ -> }

    fun setTitle(title: String) { this.title = title }
    fun setDesc(desc: String) { this.desc = desc }
    /**
     * Clears items and lets filler append to that same list in place, which bindRow then reads by
     * position.
     */
    fun setContent(filler: (MutableList<T>) -> Unit, click: (View, Int) -> Unit) {
        items.clear()
        filler(items)
        this.click = click
    }

    protected abstract fun createRow(parent: ViewGroup): View
    protected abstract fun bindRow(row: View, position: Int)

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createRow(parent)) {}
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindRow(holder.itemView, position)
            // The handler reads bindingAdapterPosition at tap time, so it gets the row's current
            // position rather than the one it was bound with.
            holder.itemView.setOnClickListener { click(it, holder.bindingAdapterPosition) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            // A null desc adds no view, but a null title still adds an empty text view.
            if (desc != null) addView(TextView(context).apply { text = desc })
            addView(RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter })
        }
}

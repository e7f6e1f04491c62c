/*
 * Binds the title row's text box: its label and hint come from the row's name, its text from the
 * first property's value, and each edit is sent to the presenter's onEndTimeChanged.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/** The title row of the editor's form: the text typed goes to the widget's title (EditWidgetCallback.onEndTimeChanged). */
class WiInputViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    val inputView: EditText = getView(R.id.inputView)

    override fun bindContent(info: WiTypeInfo) {
        inputView.doAfterTextChanged { presenter?.onEndTimeChanged(it) }
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
        inputView.hint = info?.name
        updateInputText(info?.propertyList?.firstOrNull()?.itemValue.orEmpty())
    }

    fun updateInputText(text: String) {
        // Setting only on a change keeps the cursor in place and stops setText from firing the
        // after-text listener, which would send the same text back to the presenter.
        if (inputView.text.toString() != text) inputView.setText(text)
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {}
}

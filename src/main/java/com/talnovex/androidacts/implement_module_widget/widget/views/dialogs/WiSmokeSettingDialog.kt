/*
 * Builds the form in code as three stacked text fields inside an AlertDialog, and hands the typed
 * text to the listener set through setListener when the user confirms.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.AppSettings

/** The quit-smoking settings: brand, unit price and tar per cigarette; blank fields keep their value. */
class WiSmokeSettingDialog : DialogFragment() {
    interface OnValuesChangedListener {
        fun onValuesChanged(brandName: String?, priceDefault: String?, mgDefault: String?)
    }

    private var listener: OnValuesChangedListener? = null

    /**
     * With no listener set, confirming just closes the dialog and nothing is reported.
     */
    fun setListener(listener: OnValuesChangedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Each field shows the currently stored value as its hint, not as its text, so an
        // untouched field reports an empty string.
        fun field(hint: String, type: Int) = EditText(context).apply { this.hint = hint; inputType = type }
        // When no brand name is stored, the hint falls back to a fixed brand name.
        val brand = field(AppSettings.getBrandName().ifBlank { "中华" }, InputType.TYPE_CLASS_TEXT)
        // Price and tar accept unsigned decimal numbers only.
        val price = field(AppSettings.getPriceDefault(), InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        val mg = field(AppSettings.getMgDefault(), InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(brand); addView(price); addView(mg)
        }
        return AlertDialog.Builder(context)
            .setTitle("戒烟设置")
            .setView(form)
            .setPositiveButton("确定") { _, _ ->
                listener?.onValuesChanged(brand.text.toString(), price.text.toString(), mg.text.toString())
            }
            .setNegativeButton("取消", null)
            .create()
    }

    companion object {
        fun newInstance() = WiSmokeSettingDialog()
    }
}

/*
 * Shows a centred XPopup dialog whose texts are stored by the setters and read only in onCreate.
 * They therefore have to be set before the popup is first built; later calls do not reach views
 * that already exist.
 */
package me.charity.core.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/** A title, a message and two buttons; the click listener runs on the submit button, and either button closes it. */
class MessageXPopup(context: Context) : CenterPopupView(context) {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancel: CharSequence? = null
    private var submit: CharSequence? = null
    /**
     * Optional; while null, the submit button only closes the dialog.
     */
    private var listener: (() -> Unit)? = null

    fun setMessageTitle(title: CharSequence?) { this.title = title }

    fun setMessageContent(content: CharSequence?) { this.content = content }

    fun setCancelContent(cancel: CharSequence?) { this.cancel = cancel }

    fun setSubmitContent(submit: CharSequence?) { this.submit = submit }

    fun setOnMessageClickListener(listener: () -> Unit) { this.listener = listener }

    override fun onCreate() {
        super.onCreate()
        (popupImplView as FrameLayout).addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding is in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = content })
            addView(TextView(context).apply { text = cancel; setOnClickListener { dismiss() } })
            addView(TextView(context).apply {
                text = submit
                setOnClickListener {
                    // The listener runs before dismiss is called.
                    listener?.invoke()
                    dismiss()
                }
            })
        })
    }
}

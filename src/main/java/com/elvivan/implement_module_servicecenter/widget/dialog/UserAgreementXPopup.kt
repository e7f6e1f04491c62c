/*
 * Builds the agreement text with two clickable spans, one reporting type 1 and one reporting type
 * 2 through agreementClickListener; LinkMovementMethod is what lets the spans receive taps. The
 * agree and disagree buttons both go to onClick, which passes to the static runWithView.
 * runWithView dismisses the popup and, only after the dismissal, reports whether the tapped view
 * was agree.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.elvivan.implement_module_servicecenter.R
import com.lxj.xpopup.core.CenterPopupView
import org.aspectj.lang.JoinPoint

/**
 * The user agreement and privacy policy popup of the first start. The two links report the
 * agreement type (1 user agreement, 2 privacy policy); agree and disagree dismiss the popup and
 * then report true or false.
 */
class UserAgreementXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    /**
     * If no listener is set, taps on the links do nothing.
     */
    private var agreementClickListener: ((Int) -> Unit)? = null
    private var xPopupClickListener: ((Boolean) -> Unit)? = null

    fun setOnAgreementClickListener(listener: (Int) -> Unit) {
        agreementClickListener = listener
    }

    fun setOnXPopupClickListener(listener: (Boolean) -> Unit) {
        xPopupClickListener = listener
    }

    /**
     * The layout must provide agree, disagree and content; the safe calls skip any id that is
     * missing.
     */
    override fun getImplLayoutId(): Int = R.layout.xpopup_user_agreement

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<View>(R.id.agree)?.setOnClickListener(this)
        popupImplView.findViewById<View>(R.id.disagree)?.setOnClickListener(this)
        popupImplView.findViewById<TextView>(R.id.content)?.apply {
            text = SpannableStringBuilder("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读")
                .appendLink("《用户协议》", 1)
                .append("与")
                .appendLink("《隐私政策》", 2)
                .append("，您同意并接受全部条款后方可开始使用。")
            // Without this movement method the ClickableSpans would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * EXCLUSIVE_EXCLUSIVE stops text appended afterwards from becoming part of the link.
     */
    private fun SpannableStringBuilder.appendLink(text: String, type: Int): SpannableStringBuilder =
        append(text, object : ClickableSpan() {
            override fun onClick(widget: View) {
                agreementClickListener?.invoke(type)
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    override fun onClick(v: View) {
        runWithView(this, v, null)
    }

    companion object {
        /** The click handler; app.popup.task.UserAgreementTask replays it for a woven aspect. */
        @JvmStatic
        fun runWithView(popup: UserAgreementXPopup, view: View, joinPoint: JoinPoint?) {
            // Any view other than agree counts as a decline, so the report is false.
            val agreed = view.id == R.id.agree
            // The result is reported inside dismissWith, so the listener runs after the popup has
            // finished closing.
            popup.dismissWith { popup.xPopupClickListener?.invoke(agreed) }
        }
    }
}

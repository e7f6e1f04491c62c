/*
 * Shows the login agreement text with two links, each opening the agreement screen with "type" set
 * to 1 or 2. start_login dismisses the popup and then calls the login listener; cancel only
 * dismisses it.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.elvivan.module.common_new.R
import com.lxj.xpopup.core.CenterPopupView
import router.navigate

/**
 * 登录时未勾选协议的提示：同意后关闭弹窗并继续登录，不同意只关闭弹窗。
 */
class LoginUserAgreementXPopup(context: Context) : CenterPopupView(context) {

    private var startLoginClickListener: (() -> Unit)? = null

    /**
     * The parameter accepts null, so a caller can clear the listener.
     */
    fun setOnStartLoginClickListener(listener: (() -> Unit)?) {
        startLoginClickListener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_login_user_agreement

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.content)?.apply {
            text = SpannableStringBuilder("登录前请阅读并同意")
                .appendLink("《用户协议》", 1)
                .append("和")
                .appendLink("《隐私政策》", 2)
            movementMethod = LinkMovementMethod.getInstance()
        }
        popupImplView.findViewById<View>(R.id.start_login)?.setOnClickListener {
            // The login listener runs only after the popup has finished closing.
            dismissWith { startLoginClickListener?.invoke() }
        }
        popupImplView.findViewById<View>(R.id.cancel)?.setOnClickListener { dismiss() }
    }

    private fun SpannableStringBuilder.appendLink(text: String, type: Int): SpannableStringBuilder =
        append(text, object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The type value tells the agreement screen which document to show: 1 for the user
                // agreement and 2 for the privacy policy.
                context.navigate("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.elvivan.implement_module_servicecenter.R
import com.lxj.xpopup.core.CenterPopupView
import org.aspectj.lang.JoinPoint

/**
 * Shown when the user declines the agreement: agreeing here dismisses it and reports through the
 * agreement listener; declining again exits the app.
 */
class UserRetainXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var agreementClickListener: (() -> Unit)? = null

    fun setOnAgreementClickListener(listener: () -> Unit) {
        agreementClickListener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_user_retain

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.content)?.text =
            "我们非常重视您的个人信息保护，您需要同意《用户协议》和《隐私政策》后才能使用本应用。"
        popupImplView.findViewById<View>(R.id.agree)?.setOnClickListener(this)
        popupImplView.findViewById<View>(R.id.disagree)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        runWithView(this, v, null)
    }

    companion object {
        /** The agree action; app.popup.task.UserRetainTask replays it for a woven aspect. */
        @JvmStatic
        fun runWithCallback(popup: UserRetainXPopup, joinPoint: JoinPoint?) {
            popup.dismissWith { popup.agreementClickListener?.invoke() }
        }

        /** The click handler; app.popup.task.UserRetainViewTask replays it for a woven aspect. */
        @JvmStatic
        fun runWithView(popup: UserRetainXPopup, view: View, joinPoint: JoinPoint?) {
            if (view.id == R.id.agree) {
                runWithCallback(popup, joinPoint)
            } else {
                AppUtils.exitApp()
            }
        }
    }
}

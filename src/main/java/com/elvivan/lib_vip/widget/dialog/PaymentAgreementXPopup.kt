/*
 * Shows a bottom sheet whose WebView loads an agreement page, with a URL built from the app's
 * tenant, product, application, country and channel values, while a progress bar tracks the load.
 * The close button only dismisses. The start-next-step button dismisses and then runs the
 * registered callback. onCreate wires the views and starts the button animation, and onDestroy
 * clears the callback and cancels that animation.
 */
package com.elvivan.lib_vip.widget.dialog

import animation.startAnimatorSet
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.XpopupPaymentAgreementBinding
import com.lxj.xpopup.core.BottomPopupView
import app.info.AppInfo as AppConfig

class PaymentAgreementXPopup(context: Context) : BottomPopupView(context) {

    private var binding: XpopupPaymentAgreementBinding? = null

    private var startNextStepListener: (() -> Unit)? = null
    /**
     * Held so onDestroy can cancel it; it stays null until the posted block in onCreate has run.
     */
    private var nextStepAnimator: AnimatorSet? = null

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        this.startNextStepListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_payment_agreement
    }

    /**
     * Lets the sheet be as wide as the whole screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        val binding = XpopupPaymentAgreementBinding.bind(popupImplView)

        binding.xpopupClose.setOnClickListener {
            this.onDismissClick()
        }

        binding.webView.apply {
            loadUrl(
                "https://h5.agreement.example/#/agreement?type=3&tenantCode=" +
                        "${AppConfig.tenantCode()}&productId=${AppConfig.productId()}&applicationId=${AppConfig.applicationId()}&os=android&country=${AppConfig.country()}&channel=${AppConfig.channel()}"
            )

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    val progressBar = binding.progressBar
                    // Below 100 the bar is shown with the current value. At 100 it is filled and
                    // hidden, and a later load that reports progress again makes it visible once
                    // more.
                    if (newProgress < 100) {
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = newProgress
                    } else {
                        progressBar.progress = 100
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }

        //为引导按钮提供动画效果
        binding.startNextStep.post {
            // Started through post, so it runs on a later main-thread pass after onCreate returns
            // rather than while the view is still being set up.
            nextStepAnimator = binding.startNextStep.startAnimatorSet()
        }

        binding.startNextStep.setOnClickListener {
            this.onCloseClick()
        }

        // Stored only after setup; the listeners above capture the local binding, not this field.
        this.binding = binding
    }

    private fun onDismissClick() {
        this.dismiss()
    }

    private fun onCloseClick() {
        // The callback runs only once the dismiss has completed, so the next step does not begin
        // while this sheet is still closing.
        this.dismissWith {
            startNextStepListener?.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so the popup no longer holds it after teardown.
        setOnStartNextStepClickListener(null)
        nextStepAnimator?.cancel()
    }

}

/*
 * Shows the auto-renewal rule text in a bottom sheet and keeps its start button disabled until a
 * countdown ends. Callers set the listener and call setPopupData. The rule text is written only
 * when both ruleInfo and binding exist, so data set before onCreate is applied there. onShow
 * starts the countdown unless countdownSeconds is 0. Pressing start dismisses the popup first and
 * then runs the listener. onDestroy clears the listener and cancels the animator and the timer.
 */
package com.elvivan.lib_vip.widget.dialog

import animation.startAnimatorSet

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.databinding.XpopupPaymentAgreementDescBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 自动续费付费说明
 */
class PaymentAgreementDescXPopup(context:Context):BottomPopupView(context) {

    companion object{

        fun dismissOnClick(instance: PaymentAgreementDescXPopup, view: View) {
            instance.dismiss()
        }

        /**
         * The listener is invoked only inside the dismissWith callback, so it runs after the popup
         * has finished dismissing.
         */
        fun dismissWithNextStep(instance: PaymentAgreementDescXPopup, view: View) {
            instance.dismissWith {
                instance.invokeStartNextStepClick()
            }


        }
    }


    private var binding: XpopupPaymentAgreementDescBinding? = null

    private var goodsBean: GoodsListBean? = null
    private var countdownSeconds = 3
    private var animator: AnimatorSet? = null
    private var ruleInfo: RulePopWindowInfoBean? = null

    private var startNextStepClickListener:(() -> Unit)? = null

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null){
        startNextStepClickListener = listener
    }


    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_payment_agreement_desc
    }


    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * The timer below reads countdownSeconds once, when it is first created lazily. A later call
     * here after the first onShow or onDestroy does not change the countdown length.
     */
    fun setPopupData(bean: GoodsListBean,ruleBean:RulePopWindowInfoBean?,countSeconds: Int){
        this.goodsBean = bean
        this.countdownSeconds = countSeconds
        this.ruleInfo = ruleBean
        updateRuleTexts()
    }


    /**
     * Does nothing before onCreate because binding is still null; onCreate calls this again once
     * the views are bound.
     */
    fun updateRuleTexts(){
        val rule = ruleInfo
        if(rule!=null && binding!=null){
            binding?.apply {

                currentDate.text = rule.currentDate
                startDesc.text = rule.startDesc
                step1Desc.text = rule.step1Desc
                step2Desc.text = rule.step2Desc
                firstDeductTime.text = rule.firstDeductTime
                endDesc.text = rule.endDesc

            }
        }

    }

    private fun invokeStartNextStepClick(){
        (startNextStepClickListener)?.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        binding = XpopupPaymentAgreementDescBinding.bind(popupImplView)
        binding?.apply {
            close.setOnClickListener {
                dismissOnClick(this@PaymentAgreementDescXPopup, it)
            }

            // post defers the animator setup until after the current message on the view's queue
            // has been handled.
            startNextStep.post{
                setupStartNextStepAnimator(this)
            }

            startNextStep.setOnClickListener {
                dismissWithNextStep(this@PaymentAgreementDescXPopup, it)
            }




        }
        updateRuleTexts()
    }

    /**
     * The duration is countdownSeconds times 1000 ms, with 1000 ms between ticks. For example, 3
     * seconds gives a 3000 ms countdown.
     */
    private val mStartNextCountDownTimer by lazy {
        CountDownTimer(
            null,
            countdownSeconds * 1000L,
            1000
        ).apply {
            listener = object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTickTime(l: Long) {
                    // Integer division drops the fraction, so an l of 2500 is shown as 2s.
                    binding?.startNextStep?.text = "立即开始试用" + (l / 1000) + "s"
                }

                override fun onFinish() {
                    binding?.apply {
                        startNextStep.text = "立即开始试用"
                        startNextStep.isEnabled = true
                    }
                }
            }
        }
    }

    private fun setupStartNextStepAnimator(binding: XpopupPaymentAgreementDescBinding){
        animator = binding.startNextStep.startAnimatorSet()
    }

    override fun onDestroy() {
        super.onDestroy()
        setOnStartNextStepClickListener(null)
        animator?.cancel()
        // Reading this lazy property creates the timer if onShow never created it, so the timer is
        // built here just to be cancelled.
        mStartNextCountDownTimer.cancel()
    }

    override fun onShow() {
        binding?.apply {
            // A zero countdown enables the button at once and never starts the timer.
            startNextStep.isEnabled = countdownSeconds == 0
            if(countdownSeconds !=0){
                mStartNextCountDownTimer.start()
            }
        }
    }


}

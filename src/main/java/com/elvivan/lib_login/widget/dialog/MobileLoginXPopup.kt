/*
 * Lets the user bind a phone number, first through the one-click flow of OneKeyLogin and
 * JVerificationInterface, and otherwise through an SMS-code form. onCreate attaches this view to
 * LoginPresenter, hides the form behind a non-cancelable loading popup and starts the one-click
 * bind if pre-login succeeded: error code 6000 passes the result to presenter.bindPhone, and any
 * other error reveals the form. The presenter answers through the LoginView callbacks below, which
 * start the SMS countdown, show toasts and drive the one shared loading popup. Bind success or
 * login failure reports through bindCallback and then dismisses the popup.
 */
package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.permission.aspect.Permissions as RequirePermission
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.XpopupMobileLoginBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import config.LoginConfig
import ext.viewColor as getColorCompat
import ext.goneIf
import router.navigate as navigateTo
import mvp.LoginPresenter
import mvp.LoginView
import app.login.OneKeyLogin
import toast.Toast2 as ToastUtils

/**
 * 手机号码登录弹窗
 *
 * @param lifecycleOwner 生命周期所有者
 */
class MobileLoginXPopup(
    context: Context, private val lifecycleOwner: LifecycleOwner
) : BottomPopupView(context), LoginView, View.OnClickListener {

    // presenter
    private val presenter: LoginPresenter<MobileLoginXPopup> = LoginPresenter()

    /**
     * Assigned in onCreate. Later code reaches it with ?. so callbacks that arrive before then
     * change nothing.
     */
    private var binding: XpopupMobileLoginBinding? = null

    // 倒计时
    private var countDownTimer: CountDownTimer? = null

    // 同意协议
    private var agreed = false

    private var needPreCheck = true

    /**
     * Built on first use and reused for every loading state. It is destroyed only in onDestroy.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Called with true after a successful bind and with false on login failure, in both cases just
     * before dismiss.
     */
    private var bindCallback: ((Boolean) -> Unit)? = null

    fun setBindCallback(callback: ((Boolean) -> Unit)?) {
        bindCallback = callback
    }

    override fun bindLifecycleOwner() = lifecycleOwner

    override fun getMyContext(): Context {
        return context
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_mobile_login
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        presenter.attachView(this@MobileLoginXPopup)
        // Binds to the inflated popupImplView. It must come before updatePreGetInfo and the
        // listener setup, which read binding.
        binding = XpopupMobileLoginBinding.bind(popupImplView)
        updatePreGetInfo()

        // 添加监听
        binding!!.apply {
            agreementText.apply {
                SpanUtils.with(this).append("《用户协议》").setClickSpan(
                    this@MobileLoginXPopup.getColorCompat(me.charity.core.R.color.c_333333), false
                ) {
                    startAgreementActivity(1)
                }.append("、")
                    .setForegroundColor(this@MobileLoginXPopup.getColorCompat(com.elvivan.module.common_new.R.color.c_999999))
                    .append("《隐私政策》").setClickSpan(
                        this@MobileLoginXPopup.getColorCompat(me.charity.core.R.color.c_333333), false
                    ) {
                        startAgreementActivity(2)
                    }.create()
                // A transparent highlight stops the two click spans from flashing a colour when
                // they are tapped.
                highlightColor = this@MobileLoginXPopup.getColorCompat(com.elvivan.module.common_new.R.color.transparent)
            }
            agreementCheckBox.isSelected = agreed

            oneClickView.setOnClickListener(this@MobileLoginXPopup)
            sendCodeView.setOnClickListener(this@MobileLoginXPopup)
            loginButton.setOnClickListener(this@MobileLoginXPopup)
            agreementCheckBox.setOnClickListener(this@MobileLoginXPopup)

            codeInput.apply {
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // The IME Done action runs the same checks in the same order as the login
                        // button: phone first, then code, then agreement.
                        if (binding?.phoneInput?.text.isNullOrEmpty()) {
                            ToastUtils.showToast("请输入手机号码")
                        } else if (binding?.codeInput?.text.isNullOrEmpty()) {
                            ToastUtils.showToast("请输入验证码")
                        } else if (agreed) {
                            presenter.loginByPassword(
                                phone = binding?.phoneInput?.text.toString(),
                                code = binding?.codeInput?.text.toString()
                            )
                        } else {
                            ToastUtils.showToast("请阅读并同意用户协议和隐私政策")
                        }
                    }
                    // Returns true for every action id, so the listener consumes non-Done actions
                    // as well.
                    true
                }
            }
        }

        // 默认隐藏表单
        setFormVisible(false)
        // An empty message hides the title view. isCancelable false blocks back and outside taps
        // while the one-click attempt runs.
        showLoadingPopup("", false)
        if (OneKeyLogin.preLoginSuccess) {
            OneKeyLogin.startBindPhoneLogin(context, object : OneKeyLogin.OneKeyLoginResultListener {
                override fun onSuccess(code: Int, result: String?) {
                    // Of the success codes, only code 2 removes the loading popup. Any other
                    // success code leaves it showing.
                    if (code == 2) {
                        hideLoading()
                    }
                }

                // Every error removes the loading popup and closes the auth page. Only code 6000
                // goes on to bindPhone, and other codes fall back to the SMS form.
                override fun onError(code: Int, result: String?) {
                    hideLoading()
                    if (code == 6000) {
                        JVerificationInterface.dismissLoginAuthActivity()
                        presenter.bindPhone(result)
                    } else {
                        JVerificationInterface.dismissLoginAuthActivity()
                        setFormVisible(true)
                    }
                }
            })
        } else {
            // Without a successful pre-login, the form is shown at once.
            hideLoading()
            setFormVisible(true)
        }
    }

    @RequirePermission
    override fun onClick(v: View?) {
        when (v?.id) {
            // The same one-click bind as when the popup opens; a failure leaves the SMS form.
            R.id.one_click_view -> OneKeyLogin.startBindPhoneLogin(context, object : OneKeyLogin.OneKeyLoginResultListener {
                override fun onError(code: Int, result: String?) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    if (code == 6000) presenter.bindPhone(result) else setFormVisible(true)
                }
            })

            R.id.send_sms_code -> {
                if (binding?.phoneInput?.text.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入手机号码")
                } else {
                    // 发送验证码
                    presenter.sendCode(binding?.phoneInput?.text.toString())
                }
            }

            // The checks run in order, so with both fields empty only the phone toast appears. The
            // agreement is checked only once both fields are filled.
            R.id.mobile_login -> {
                if (binding?.phoneInput?.text.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入手机号码")
                } else if (binding?.codeInput?.text.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入验证码")
                } else {
                    if (agreed) {
                        // 验证码登录
                        presenter.loginByPassword(
                            phone = binding?.phoneInput?.text.toString(),
                            code = binding?.codeInput?.text.toString()
                        )
                    } else {
                        ToastUtils.showToast("请阅读并同意用户协议和隐私政策")
                    }
                }
            }

            // Each tap flips agreed, and the checkbox's selected state mirrors it for display.
            R.id.user_agreement -> {
                // 切换协议状态
                agreed = !agreed
                binding?.agreementCheckBox?.isSelected = agreed
            }
        }
    }

    /**
     * type 1 is passed by the user agreement span and type 2 by the privacy policy span, under the
     * bundle key "type".
     */
    @RequirePermission
    private fun startAgreementActivity(type: Int) = navigateTo(
        "/servicecenter/entrance/AgreementActivity", bundleOf("type" to type)
    )

    /**
     * Cancelling the timer stops ticks from writing to views after teardown. The loading popup is
     * destroyed here because it was built with isDestroyOnDismiss(false).
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        countDownTimer?.cancel()
        loadingPopup?.destroy()
    }

    @RequirePermission
    private fun startSmsCountDownTimer() {
        // 开始倒计时
        binding?.sendCodeView?.apply {
            // The send button stays disabled until the timer's onFinish enables it again and
            // restores its label.
            isEnabled = false
        }
        // The timer is created once and reused for later sends.
        if (countDownTimer == null) {
            countDownTimer = CountDownTimer(null, 60000L, 1000L).apply {
                listener = object : CountDownTimer.TimerListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTickTime(millisUntilFinished: Long) {
                        // Integer division drops the fraction: 42500 ms left shows as "重新获取42s".
                        binding?.sendCodeView?.text = "重新获取${millisUntilFinished / 1000}s"
                    }

                    override fun onFinish() {
                        binding?.sendCodeView?.apply {
                            isEnabled = true
                            text = "获取验证码"
                        }
                    }
                }
            }
        }
        // If the timer reports state 1, start is skipped and the countdown already shown carries
        // on.
        if (countDownTimer!!.state == 1) {
            return
        }
        countDownTimer!!.start()
    }

    private fun setFormVisible(visible: Boolean) {
        binding?.apply {
            formLayout.isVisible = visible
        }
    }

    private fun updatePreGetInfo() {
        binding?.apply {
            // The one-click entry is hidden only when LoginConfig.getLoginMode() returns 1.
            oneClickView.isVisible = LoginConfig.getLoginMode() != 1
        }
    }

    override fun showFailed(message: String) {
        ToastUtils.showToast(message)
    }

    /**
     * A login failure ends the popup as a whole rather than falling back to the form.
     */
    override fun onLoginFailed() {
        hideLoading()
        bindCallback?.invoke(false)
        dismiss() // 绑定失败时关闭弹窗
    }

    /**
     * Closes the auth page and calls OneKeyLogin.resetPreLogin before the toast, the callback and
     * the dismiss.
     */
    override fun onBindSuccess() {
        JVerificationInterface.dismissLoginAuthActivity()
        OneKeyLogin.resetPreLogin(context)
        showSuccess("手机号绑定成功")
        bindCallback?.invoke(true)
        dismiss() // 绑定成功时关闭弹窗
    }

    /**
     * The countdown starts only after the presenter reports that the code was sent, not when the
     * button is tapped.
     */
    override fun onSendCodeSuccess() {
        startSmsCountDownTimer()
    }

    /**
     * Same fallback as a non-6000 error in onCreate: drop the loader and show the SMS form.
     */
    override fun onOneClickLoginFailed() {
        hideLoading()
        setFormVisible(true)
    }

    override fun showSuccess(message: String) {
        ToastUtils.showToast(message)
    }

    /**
     * This overload and showEmptyLoading both give a cancelable loader. The two-argument overload
     * passes the caller's flag on.
     */
    override fun showLoading(msg: String) {
        showLoadingMessage(msg)
    }

    override fun showLoading(msg: String, isCancelable: Boolean) {
        showLoadingPopup(msg, isCancelable)
    }

    override fun hideLoading() {
        dismissLoadingPopup()
    }

    override fun showEmptyLoading() {
        showLoadingMessage("")
    }

    private fun showLoadingMessage(message: String?) {
        showLoadingPopup(message, true)
    }

    private fun dismissLoadingPopup() {
        loadingPopup?.dismiss()
    }

    /**
     * The builder turns off outside-touch dismissal and turns off destroy-on-dismiss so the popup
     * can be shown again. Each call then overwrites both dismiss flags with isCancelable.
     */
    private fun showLoadingPopup(message: String?, isCancelable: Boolean) {
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(context).apply {
                dismissOnTouchOutside(false)
                isDestroyOnDismiss(false)
            }.asLoading(
                null, com.elvivan.module.res.R.layout.xpopup_custom_center_loading, null
            )
        }
        loadingPopup?.apply {
            // The title view is hidden when the message is null or empty, and shown otherwise.
            popupImplView.findViewById<View>(com.elvivan.module.res.R.id.tv_title)?.goneIf(message.isNullOrEmpty())
            popupInfo.isDismissOnTouchOutside = isCancelable
            popupInfo.isDismissOnBackPressed = isCancelable
            setTitle(message)
            show()
        }
    }
}

/*
 * Runs a phone-number login screen that first tries a one-key login and falls back to a form that
 * logs in with a texted code. On create it shows a looping Lottie loading view with the form
 * hidden, then calls OneKeyLogin.preLogin, whose error code decides between opening the one-key
 * auth page and revealing the form. The form asks the presenter for a code and runs a 60-second
 * countdown on the get-code button. It logs in by code once phone, code and agreement are set;
 * otherwise it shows an agreement popup whose start button logs in directly. The presenter reports
 * back through showLoading, hideLoading, startCountDown and loginSuccess, and loginSuccess
 * finishes with RESULT_OK.
 */
package com.elvivan.lib_login.activity

import mvp.LoginPresenter
import mvp.LoginView

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.os.bundleOf

import app.permission.aspect.Permissions as Permission

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_common_new.util.timer.CountDownTimer.TimerListener as CountDownListener
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.ActivityLoginBinding
import com.qiyukf.unicorn.api.Unicorn

import ext.getColorCompat

import app.login.OneKeyLogin

import router.navigate as routeTo

import toast.showToast as Toast

@dagger.hilt.android.AndroidEntryPoint
@Route(path = "/login/RingLoginActivity")
class RingLoginActivity :
    Hilt_RingLoginActivity<ActivityLoginBinding, LoginView, LoginPresenter<LoginView>>(),
    LoginView {

    /**
     * Flipped by the user_agreement view and mirrored into its selected state; login_button only
     * calls login() directly while this is true.
     */
    private var agreementChecked = false
    /**
     * Built lazily on the first startCountDown and bound to the activity lifecycle: 60000 ms in
     * total, ticking every 1000 ms. Each tick shows whole seconds by integer division, so 59400 ms
     * left shows 59s. onFinish re-enables the button that startCountDown disabled.
     */
    private val countDownTimer by lazy {
        CountDownTimer(lifecycle, 60000L, 1000L).apply {
            listener = object : CountDownListener {
                @SuppressLint("SetTextI18n")
                override fun onTickTime(millisUntilFinished: Long) {
                    mBinding.getCode.text = "重新获取${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    mBinding.apply {
                        getCode.text = "重新获取"
                        getCode.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        Unicorn.logout()
        mBinding.apply {
            addOnClickListener(getCode, loginButton, userAgreement, back)
        }

        //初始化View参数
        setLayoutVisible(false)
        // Loading stays up with the form hidden until preLogin reports back.
        setLoadingAnimation(true)
        showAgreementText()

        //设置授权监听
        OneKeyLogin.preLogin(this, object : OneKeyLogin.OneKeyLoginResultListener {
            override fun onError(errorCode: Int, content: String?) {
                // Only code 7000 goes on to the one-key auth page. Any other code drops the
                // loading view and shows the manual form.
                if (errorCode == 7000) {
                    showLoginPage()
                } else {
                    //隐藏loading布局显示登录布局
                    setLayoutVisible(true)
                    setLoadingAnimation(false)
                }
            }
        })
    }

    override fun isCreateBaseTitleBar(): Boolean {
        // Returns the opposite of the base class's default answer.
        return !super.isCreateBaseTitleBar()
    }

    @Permission
    private fun navigateToAgreement(type: Int) {
        // type is 1 for the user agreement link and 2 for the privacy policy link, as set in
        // showAgreementText.
        routeTo("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    private fun showAgreementText() {
        val agreementText = mBinding.agreementTextView
        // Both bracketed titles become click spans and the separator is only colored, so only the
        // titles navigate.
        SpanUtils.with(agreementText)
            .append("《用户协议》")
            .setClickSpan(getColorCompat(com.elvivan.module.common_new.R.color.c_1D4788), false) {
                navigateToAgreement(1)
            }
            .append("、").setForegroundColor(getColorCompat(com.elvivan.module.common_new.R.color.c_1D4788))
            .append("《隐私政策》")
            .setClickSpan(getColorCompat(com.elvivan.module.common_new.R.color.c_1D4788), false) {
                navigateToAgreement(2)
            }
            .create()

        agreementText.apply {
            // A transparent highlight keeps the tapped span from flashing a background color.
            setHighlightColor(getColorCompat(com.elvivan.module.common_new.R.color.transparent))
        }

        mBinding.userAgreement.isSelected = agreementChecked
    }

    fun setLayoutVisible(shouldShow: Boolean) {
        mBinding.loginLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun setLoadingAnimation(isLoading: Boolean) {
        val loadingView = mBinding.loadingView
        if (isLoading) {
            // Skipping an already visible view keeps repeated showLoading calls from reloading and
            // restarting the animation.
            if (loadingView.visibility != View.VISIBLE) {
                loadingView.visibility = View.VISIBLE
                loadingView.setAnimation(R.raw.login_loading)
                loadingView.repeatCount = LottieDrawable.INFINITE
                loadingView.playAnimation()
            }
        } else {
            loadingView.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    override fun showLoading() {
        setLayoutVisible(false)
        setLoadingAnimation(true)
    }

    override fun showContent() {
        setLayoutVisible(true)
        setLoadingAnimation(false)
    }

    override fun hideLoading() {
        super.hideLoading()
        setLayoutVisible(true)
        setLoadingAnimation(false)
    }

    override fun loginSuccess() {
        JVerificationInterface.dismissLoginAuthActivity()
        // Dismisses the one-key auth page in case login came from that path, then returns
        // RESULT_OK to the caller.
        finishWithResult(Activity.RESULT_OK)
    }

    //设置授权一键登录监听
    private fun showLoginPage() {
        OneKeyLogin.startLoginPage(this, object : OneKeyLogin.OneKeyLoginResultListener {
            override fun onSuccess(errorCode: Int, content: String?) {}
            override fun onError(errorCode: Int, content: String?) {
                // Code 6000 hands content to presenter.oneKeyLogin. Every other code closes the
                // auth page and falls back to the manual form.
                if (errorCode == 6000) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    presenter.oneKeyLogin(content)
                } else {
                    JVerificationInterface.dismissLoginAuthActivity()
                    setLoadingAnimation(false)
                    setLayoutVisible(true)
                }
            }
        })
    }

    private fun showUserAgreementPopup() {
        com.lxj.xpopup.XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(LoginUserAgreementXPopup(this).apply {
                // Logs in straight from the popup without setting agreementChecked, so a later
                // login press still shows the popup.
                this.setOnStartLoginClickListener {
                    login()
                }
            }).show()
    }

    private fun showUserAgreementDelayed() {
        // Posts the popup 200 ms later on the main looper, after the hideSoftInput call made in
        // onClick.
        Handler(Looper.getMainLooper()).postDelayed({
            showUserAgreementPopup()
        }, 200)
    }

    private fun finishWithResult(result: Int) {
        setResult(result)
        finish()
    }

    override fun startCountDown() {
        // The button stays disabled until the countdown's onFinish runs.
        mBinding.getCode.isEnabled = false
        countDownTimer.start()
    }

    @Permission
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finishWithResult(Activity.RESULT_CANCELED)
            R.id.user_agreement -> {
                agreementChecked = !agreementChecked
                mBinding.userAgreement.isSelected = agreementChecked
            }

            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this)
                // No empty check is made here, unlike the login button. The raw phone text goes to
                // the presenter.
                presenter.sendCode(mBinding.phoneInput.text.toString())
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)

                // Checks run in order (phone, code, agreement). The first failing check shows its
                // toast and stops the click.
                if (mBinding.phoneInput.text.isNullOrEmpty()) {
                    Toast("请输入手机号")
                    return
                }

                if (mBinding.codeInput.text.isNullOrEmpty()) {
                    Toast("请输入验证码")
                    return
                }

                if (agreementChecked) {
                    login()
                } else {
                    // 这里处理用户未同意协议的情况
                    showUserAgreementDelayed()
                }
            }
        }
    }

    private fun login() {
        presenter.loginByCode(
            phone = mBinding.phoneInput.text.toString(),
            code = mBinding.codeInput.text.toString()
        )
    }

    override fun onBackPressed() {
        // Back ends the screen with RESULT_CANCELED, the same as the back view in onClick.
        finishWithResult(Activity.RESULT_CANCELED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and passes the activity's window to the keyboard leak helper.
        KeyboardUtils.fixSoftInputLeaks(window)
    }
}

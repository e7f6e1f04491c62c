/*
 * Runs a login screen that offers a one-key carrier login, a phone-and-code login and a visitor
 * login, and hands each one to the presenter. On entry, initView shows a loading animation and
 * calls OneKeyLogin.preLogin. If pre-login succeeds, the one-key auth page opens; otherwise the
 * quick-login entry is shown. The presenter then drives the UI back through the LoginView
 * overrides, such as the countdown, loading, quick-login and success callbacks. mType picks one of
 * two flows, and agreementChecked and loginMode carry the user's choice from onClick into the
 * delayed agreement dialog, so loginMode must be set before that dialog can call back.
 */
package com.elvivan.lib_login.activity

import app.analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import app.permission.aspect.Permissions as PermissionCheck
import app.login.cache.UserInfoManager
import dagger.hilt.android.AndroidEntryPoint
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.dylanc.tracker.trackNode
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_common_new.util.timer.CountDownTimer.TimerListener as CountDownTimerListener
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.databinding.CsActivityLoginBinding
import com.qiyukf.unicorn.api.Unicorn
import ext.ResourceHelper as ColorUtils
import ext.setVisible
import me.charity.core.bean.EventBusMessageEvent
import media.MediaUtils
import mvp.LoginPresenter
import mvp.LoginView
import app.login.OneKeyLogin
import com.lxj.xpopup.XPopup
import router.navigate
import toast.Toast2
import tracking.PageParamsHelper as AnalyticsParams

@AndroidEntryPoint
@Route(path = "/login/entrance/LoginActivity")
class LoginActivity : Hilt_LoginActivity<CsActivityLoginBinding, LoginView, LoginPresenter<LoginView>>(),
    LoginView {
    /**
     * Read from the route extra "type" and 1 when absent. Values other than 1 take the else branch
     * in initView but match no branch in processMobileLogin or requestOneKeyLogin.
     */
    @Autowired(name = "type")
    @JvmField
    var mType: Int = 1

    //监听返回，自定义逻辑
    private var lastBackPressTime = 0L

    //协议状态是否选择同意
    private var agreementChecked = false

    //1 游客登陆 2 手机号登陆
    private var loginMode = 0

    /**
     * Created lazily on the first startCountDown, it runs for 60000 ms with a tick every 1000 ms
     * and is bound to the activity lifecycle.
     */
    private val countDownTimer by lazy {
        CountDownTimer(lifecycle, 60 * 1000, 1000).apply {
            listener = CountDownListener(this@LoginActivity)
        }
    }

    /**
     * Inverts whatever the base class returns, so the base title bar's presence flips relative to
     * the default.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
        trackNode = AnalyticsParams.createTrackNode(
                this, AnalyticsEvents.pageParams, "page_name" to "login"
            )
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears soft-input references to this window after the base teardown has run.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    @PermissionCheck
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finishWithResult(Activity.RESULT_CANCELED)
            }

            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this)
                // Sends the raw phone text; this screen does no format check before the presenter
                // gets it.
                presenter.sendCode(mBinding.phoneInput.text.toString())
            }

            R.id.user_agreement -> {
                // The checkbox's selected state mirrors this flag, which both login paths test
                // before acting.
                agreementChecked = !agreementChecked
                mBinding.userAgreement.isSelected = agreementChecked
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)
                // Checks run in order: phone, then code, then agreement. loginMode is set to 2
                // only after both fields are non-empty, so the dialog's start-login callback goes
                // to processMobileLogin.
                if (mBinding.phoneInput.text.isNullOrEmpty()) {
                    Toast2.show("请输入手机号")
                    return
                } else {
                    if (mBinding.codeInput.text.isNullOrEmpty()) {
                        Toast2.show("请输入验证码")
                        return
                    }
                    loginMode = 2
                    if (agreementChecked) {
                        processMobileLogin()
                    } else {
                        showAgreementDialogDelayed()
                    }
                }
            }

            // Visitor login needs no input, only agreement, either already ticked or granted
            // through the dialog.
            R.id.youke_login -> {
                KeyboardUtils.hideSoftInput(this)
                loginMode = 1
                if (agreementChecked) {
                    presenter.visitorLogin()
                } else {
                    showAgreementDialogDelayed()
                }
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //对返回按键做自定义处理
        if (keyCode == KeyEvent.KEYCODE_BACK && mType == 1) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                Toast2.show("再按一次退出应用")
            } else {
                AppUtils.exitApp()
            }
            return true
        }
        // In any other mode, back just closes the screen with a cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(Activity.RESULT_CANCELED)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initView() {
        mBinding.QQLogin.setVisible(true)
        mBinding.wechatLogin.setVisible(true)
        // Runs on every entry, before the mode-specific setup.
        Unicorn.logout()
        // Mode 1 resets local login state: logged-in is set to false, an empty UserInfoBean is
        // saved and media is released.
        if (mType == 1) {
            //退出登陆 清除用户信息
            UserInfoManager.setLoggedIn(false, null)
            UserInfoManager.saveUserInfo(UserInfoBean())
            MediaUtils.release(this)
            mBinding.back.setVisible(true)
        } else {
            mBinding.youkeLogin.setVisible(true)
            mBinding.bottomGroup.setVisible(true)
        }

        // Routes these five views to onClick; quickLogin is not in this list.
        addOnClickListener(
            mBinding.getCode,
            mBinding.loginButton,
            mBinding.userAgreement,
            mBinding.youkeLogin,
            mBinding.back
        )
        //默认先隐藏一键登录，后续根据情况去调整显示状态
        setQuickLoginVisible(false)
        // The loading animation stays visible until the pre-login callback decides what to show.
        setLoadingVisible(true)
        setupAgreementSpan()
        OneKeyLogin.preLogin(this, object : OneKeyLogin.OneKeyLoginResultListener {
            override fun onError(code: Int, message: String?) {
                //7000 预登陆成功
                if (code == 7000) {
                    // Only a 7000 code moves on to the auth page; every other code falls back to
                    // the quick-login entry.
                    requestOneKeyLogin()
                } else {
                    //未预加载成功说明都无法预加载
                    setQuickLoginVisible(true)
                    setLoadingVisible(false)
                }
            }
        })
    }

    private fun requestOneKeyLogin() {
        OneKeyLogin.startLoginPage(this, object : OneKeyLogin.OneKeyLoginResultListener {
            override fun onError(code: Int, message: String?) {
                // With 6000, the auth page is closed first and the callback message is passed
                // unchanged to the presenter, as a login in mode 1 or a phone binding in mode 2.
                if (code == 6000) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    when (mType) {
                        1 -> {
                            //登陆尝试
                            presenter.oneKeyLogin(message)
                        }

                        2 -> {
                            //绑定手机号
                            presenter.bindPhone(message)
                        }
                    }
                }else{
                    // With any other code, the page is closed, loading is hidden and quick login
                    // is offered, so the user can use the other paths.
                    JVerificationInterface.dismissLoginAuthActivity()
                    setLoadingVisible(false)
                    setQuickLoginVisible(true)
                }
            }

            override fun onSuccess(code: Int, message: String?) {
                //这里不需要实现
            }
        })
    }

    /**
     * 设置Loading状态
     *
     * @param visible true/显示  false/隐藏
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            // The visibility guard keeps a second call from reloading and restarting an animation
            // that is already playing; hiding always cancels the animation.
            if (mBinding.loadingView.visibility != View.VISIBLE) {
                mBinding.loadingView.visibility = View.VISIBLE
                mBinding.loadingView.setAnimation(R.raw.login_loading)
                mBinding.loadingView.repeatCount = LottieDrawable.INFINITE
                mBinding.loadingView.playAnimation()
            }
        } else {
            mBinding.loadingView.visibility = View.GONE
            mBinding.loadingView.cancelAnimation()
        }
    }

    private fun setQuickLoginVisible(visible: Boolean) {
        mBinding.quickLogin.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupAgreementSpan() {
        // Builds two clickable titles joined by a separator, which open the agreement page with
        // type 1 or 2. Transparent highlight keeps a tap from tinting the text, and the checkbox
        // is synced to the current flag.
        SpanUtils.with(mBinding.agreementText)
            .append("《用户协议》")
            .setClickSpan(ColorUtils.getColor(this,com.elvivan.module.common_new.R.color.c_333333), false){
                startAgreementActivity(1)
            }
            .append("、")
            .setForegroundColor(ColorUtils.getColor(this,com.elvivan.module.common_new.R.color.c_333333))
            .append("《隐私政策》")
            .setClickSpan(ColorUtils.getColor(this,com.elvivan.module.common_new.R.color.c_333333),false){
                startAgreementActivity(2)
            }
            .create()
        mBinding.agreementText.highlightColor =
            ColorUtils.getColor(this, com.elvivan.module.common_new.R.color.transparent)
        mBinding.userAgreement.isSelected = agreementChecked
    }

    @PermissionCheck
    private fun startAgreementActivity(type: Int) {
        // The "type" value reaches the agreement page through the bundle.
        navigate(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    private fun finishWithResult(result: Int) {
        // The result is set before finish so the caller receives it.
        setResult(result)
        finish()
    }

    override fun startCountDown() {
        // The button stays disabled until the timer's onFinish turns it back on.
        mBinding.getCode.isEnabled = false
        countDownTimer.start()
    }

    override fun showLoginLoading() {
        setQuickLoginVisible(false)
        setLoadingVisible(true)
    }

    override fun showQuickLogin() {
        //此时APP不启动加载
        setQuickLoginVisible(true)
        setLoadingVisible(false)
    }

    override fun showQuickLoginAfterError() {
        setQuickLoginVisible(true)
        setLoadingVisible(false)
    }

    /**
     * Closes the auth page in case it is still open, broadcasts "EventLogin_1" and returns
     * RESULT_OK.
     */
    override fun onLoginSuccess() {
        JVerificationInterface.dismissLoginAuthActivity()
        postEventBus(EventBusMessageEvent("EventLogin_1"))
        finishWithResult(Activity.RESULT_OK)
    }

    override fun showCustomerService() {
        super<LoginView>.showCustomerService()
    }


    /**
     * 延迟200ms后弹出服务协议弹框
     */
    private fun showAgreementDialogDelayed() {
        // Runs the dialog 200 ms later on the main thread, using a new Handler for each call.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ showUserAgreementDialog(this) }, 200)
    }

    /**
     * 弹出服务协议弹框
     */
    private fun showUserAgreementDialog(activity: Activity) {
        XPopup.Builder(activity).dismissOnTouchOutside(true)
            .asCustom(LoginUserAgreementXPopup(activity).apply {
                // Once the user agrees, the pending action is repeated based on loginMode.
                setOnStartLoginClickListener {
                    if (loginMode == 2) {
                        processMobileLogin()
                    } else {
                        presenter.visitorLogin()
                    }
                }
            }).show()
    }

    @PermissionCheck
    private fun processMobileLogin() {
        // Both modes send the phone and codeInput text; mode 2 sends the code field to
        // loginByPassword.
        when (mType) {
            1 -> {
                presenter.loginByCode(
                    mBinding.phoneInput.text.toString(), mBinding.codeInput.text.toString()
                )
            }

            2 -> {
                presenter.loginByPassword(
                    mBinding.phoneInput.text.toString(), mBinding.codeInput.text.toString()
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private class CountDownListener(private val activity: LoginActivity) : CountDownTimerListener {
        override fun onTickTime(millisLeft: Long) {
            // Integer division floors the seconds; for example, millisLeft 59400 gives 59, so the
            // text reads "重新获取59s".
            activity.mBinding.getCode.text = "重新获取" + millisLeft / 1000 + "s"
        }

        override fun onFinish() {
            // Clears the seconds suffix and makes the button tappable again.
            activity.mBinding.getCode.text = "重新获取"
            activity.mBinding.getCode.isEnabled = true
        }
    }


}

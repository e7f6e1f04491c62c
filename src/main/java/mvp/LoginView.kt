/*
 * The default methods form chains: onSendCodeSuccess calls startCountDown, onLoginSuccess calls
 * loginSuccess, which calls onBindSuccess, and onOneClickLoginFailed calls
 * showQuickLoginAfterError. A screen can override any link in a chain.
 */
package mvp

import router.navigate

/**
 * 登录相关页面（登录页、彩铃登录页、绑定手机号弹窗）共用的视图接口。
 * 每个页面只重写它关心的回调；未重写的回调按默认转交给下一个同义回调。
 */
interface LoginView : BaseView {
    /** 验证码已发送 */
    fun onSendCodeSuccess() {
        startCountDown()
    }

    fun startCountDown() {}

    /** 登录（或绑定）成功，用户信息已保存 */
    fun onLoginSuccess() {
        loginSuccess()
    }

    fun loginSuccess() {
        onBindSuccess()
    }

    fun onBindSuccess() {}

    /** 验证码登录/绑定失败（提示已由 showFailed 给出） */
    fun onLoginFailed() {}

    /** 一键登录/绑定失败 */
    fun onOneClickLoginFailed() {
        showQuickLoginAfterError()
    }

    fun showQuickLoginAfterError() {}

    fun showLoginLoading() {}

    fun showQuickLogin() {}

    fun showLoading() {}

    fun showContent() {}

    fun showEmptyLoading() {}

    fun showCustomerService() {
        // Opens the customer service chat by its route, from the view's context.
        getMyContext().navigate("/servicecenter/mine/ServiceIMActivity")
    }
}

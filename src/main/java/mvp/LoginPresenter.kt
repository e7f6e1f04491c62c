/*
 * Each flow shows a loading state and sends one request bound through life() to the view's
 * lifecycle owner. On failure it hides the loading state and shows the request's error text. Code
 * login and one-key login share login, which saves the result with true. Device login saves it
 * with false. Both then go through loadUserInfo, which reports onLoginSuccess whether or not the
 * profile fetch succeeds.
 */
package mvp

import app.login.cache.UserInfoManager
import app.request.HttpRequest
import app.request.RequestBuilder
import app.request.errorMessage
import app.request.toObservableResponse
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.rxjava.rxlife.life
import javax.inject.Inject

/**
 * 登录：验证码、一键登录（运营商 token）、游客登录与绑定手机号。
 * 成功后保存 token 与用户信息，再回调 onLoginSuccess。
 */
open class LoginPresenter<V : LoginView> @Inject constructor() : BasePresenter<V>() {

    fun sendCode(phone: String) {
        // An empty number fails at once, with no request and no loading state.
        if (phone.isEmpty()) {
            view.showFailed("请输入手机号")
            return
        }
        // Empty text and not cancelable, so the user cannot back out while the code is being sent.
        view.showLoading("", false)
        RequestBuilder.postJson("/open/common/user/sendCode")
            .add("mobile", phone)
            .toObservableResponse<String>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                view.hideLoading()
                // By default onSendCodeSuccess starts the countdown.
                view.onSendCodeSuccess()
            }, {
                view.hideLoading()
                view.showFailed(it.errorMessage())
            })
    }

    /** 验证码登录 */
    fun loginByCode(phone: String, code: String) {
        // bySms true sends a failure to onLoginFailed.
        login(RequestBuilder.postJson("/open/common/user/mobileLogin").add("mobile", phone).add("code", code), true)
    }

    /** 绑定手机号（登录页 type 2）：仍带着游客 token 验证码登录，后台把号码绑到该游客 */
    fun loginByPassword(phone: String, code: String) = loginByCode(phone, code)

    /** 一键登录，token 来自运营商认证 */
    fun oneKeyLogin(token: String?) {
        // One-key login shows the view's own login loading before login shows the common one.
        view.showLoginLoading()
        // The token may be null and is sent as given.
        login(RequestBuilder.postJson("/open/common/user/oneKeyLogin").add("loginToken", token), false)
    }

    /** 一键绑定手机号：同一键登录，后台把号码绑到带来的游客 */
    fun bindPhone(token: String?) = oneKeyLogin(token)

    /** 游客登录：设备登录，保存游客 token */
    fun visitorLogin() {
        view.showLoading("", false)
        RequestBuilder.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                // Passes false here, where login passes true; the loading state stays up until
                // loadUserInfo finishes.
                UserInfoManager.saveLoginInfo(false, it)
                loadUserInfo()
            }, {
                view.hideLoading()
                view.showFailed(it.errorMessage())
            })
    }

    private fun login(request: HttpRequest, bySms: Boolean) {
        view.showLoading("登录中", false)
        request.toObservableResponse<TouristInfoBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                UserInfoManager.saveLoginInfo(true, it)
                loadUserInfo()
            }, {
                view.hideLoading()
                view.showFailed(it.errorMessage())
                // The failure callback depends on the entry point: code login gets onLoginFailed
                // and one-key login gets onOneClickLoginFailed, whose default shows the quick
                // login again.
                if (bySms) view.onLoginFailed() else view.onOneClickLoginFailed()
            })
    }

    private fun loadUserInfo() {
        RequestBuilder.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                UserInfoManager.saveUserInfo(it)
                view.hideLoading()
                // This hides the loading state that the login step left up.
                view.onLoginSuccess()
            }, {
                // 已拿到 token，用户信息稍后可再取
                view.hideLoading()
                view.onLoginSuccess()
            })
    }
}

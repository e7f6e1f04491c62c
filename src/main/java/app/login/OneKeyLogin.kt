/*
 * Wraps the JVerificationInterface one-tap phone verification SDK. The single-argument preLogin
 * warms the SDK up and records the result in a shared flag, and resetPreLogin clears the cache and
 * repeats that. Two start methods each build a JVerifyUIConfig, install it and call loginAuth:
 * startBindPhoneLogin shows a bottom dialog sized from the screen width, and startLoginPage shows
 * a full page with the app icon and name. Both pages place their custom views by absolute dp
 * offsets and link two agreement pages built by buildAgreementUrl. SDK results, page events and
 * custom-view taps all reach the caller through OneKeyLoginResultListener, and each call rebuilds
 * its views and config from the Context it is given.
 */
package app.login

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.elvivan.module.common_new.R

import app.info.AppInfo as AppConfig

import ext.viewColor as getColor
import ext.getColorCompat
import ext.getScreenWidthDp
import ext.getString

/**
 * Holds one piece of process-wide state, preLoginSuccess. Everything else is rebuilt on each call,
 * so the object needs no setup before use.
 */
object OneKeyLogin {

    @JvmStatic
    var preLoginSuccess = false

    /**
     * Both methods have empty default bodies, so an implementation can override just the one it
     * needs.
     */
    interface OneKeyLoginResultListener {
        fun onSuccess(code: Int, msg: String?) {}
        fun onError(code: Int, msg: String?) {}
    }

    @JvmStatic
    fun preLogin(context: Context) {
        // Passes 5000 as the timeout argument. The callback's third value is ignored, and only the
        // code decides the flag.
        JVerificationInterface.preLogin(context, 5000) { code, msg, _ ->
            LogUtils.i(code, msg)
            preLoginSuccess = code == 7000 // 判断结果
        }
    }

    @JvmStatic
    fun preLogin(context: Context, listener: OneKeyLoginResultListener) {
        // This overload leaves preLoginSuccess untouched and hands whatever code and message
        // arrive straight to onError, so the caller has only the code to go by.
        JVerificationInterface.preLogin(context, 5000) { code, msg, obj ->
            listener.onError(code, msg)
        }
    }

    @JvmStatic
    fun resetPreLogin(context: Context) {
        // The cache is cleared and the flag set to false before the new request, so readers see
        // false for the whole time it is pending rather than a stale true.
        JVerificationInterface.clearPreLoginCache()
        preLoginSuccess = false
        // Goes through the one-argument overload, so the new result lands in preLoginSuccess and
        // no listener is told.
        preLogin(context)

    }

    /**
     * Builds a bottom dialog for binding a phone number, installs it and starts loginAuth. The
     * same listener receives SDK results, page events and taps on the custom close icon and switch
     * link.
     */
    @JvmStatic
    fun startBindPhoneLogin(context: Context, listener: OneKeyLoginResultListener) {
        //自定义授权界面参数
        val uiConfig = JVerifyUIConfig.Builder().apply {
            // 弹窗宽度、弹窗高度、x轴偏移、y轴偏移、是否底部弹出
            setDialogTheme(getScreenWidthDp(ScreenUtils.getScreenWidth()), 366, 0, 0, true)
            setNavHidden(true)
            setLogoHidden(true)
            // Image names here and in setCheckedImgPath are plain strings rather than R ids, so
            // the compiler does not check them when drawables are renamed.
            setLogBtnImgPath("one_key_login")
            setLogoHidden(true)
            setNumberColor(context.getColorCompat(R.color.c_333333))
            setNumberSize(22)
            setNumberTextBold(true)


            // Vertical offsets step by 37: the number field is at 104, the slogan at 141 and the
            // login button at 178, all inside the 366-high dialog. Moving one without the others
            // breaks the even spacing.
            setNumFieldOffsetY(104)
            setNumFieldOffsetX(120)
            setSloganHidden(false)
            setSloganOffsetY(141)


            setLogBtnOffsetY(178)
            setLogBtnTextColor(context.getColorCompat(R.color.white))
            setLogBtnText("立即绑定")
            setLogBtnTextSize(16)
            // The button width is the dialog width minus 54. If getScreenWidthDp returns 360, the
            // button is 306 wide, which leaves 27 on each side and lines up with the 27 privacy
            // margins below.
            setLogBtnWidth(getScreenWidthDp(ScreenUtils.getScreenWidth()) - 54)
            setLogBtnHeight(48)
            // 协议
            val privacies = mutableListOf<PrivacyBean>()
            // The first entry gets agreement type 2 and the second type 1. The order of the add
            // calls is the order of the list given to the builder.
            privacies.add(PrivacyBean("隐私政策", buildAgreementUrl(2), "、"))
            privacies.add(PrivacyBean("用户协议", buildAgreementUrl(1), "、"))
            setPrivacyNameAndUrlBeanList(privacies)
            setVirtualButtonTransparent(false) //控制底部虚拟导航栏背景色
            setVirtualButtonColor(context.getColorCompat(R.color.black)) //控制底部虚拟导航栏背景颜色
            setAppPrivacyColor(context.getColorCompat(R.color.c_999999),
                context.getColorCompat(R.color.c_333333))
            setPrivacyMarginB(33)
            setPrivacyMarginL(27)
            setPrivacyMarginR(27)
            setCheckedImgPath("login_ic_checkbox_selected")
            setUncheckedImgPath("login_ic_checkbox_unselected")
            setNavReturnBtnHeight(23)
            setNavReturnBtnWidth(23)
            setNavReturnBtnOffsetX(12)
            setPrivacyTextSize(12)
            setPrivacyCheckboxSize(14)
            setPrivacyNavColor(context.getColorCompat(R.color.white))
            setPrivacyNavTitleTextColor(context.getColorCompat(R.color.c_333333))
            setPrivacyNavTitleTextSize(18)
            setPrivacyNavReturnBtn(AppCompatImageView(context).apply {
                setImageResource(me.charity.core.R.mipmap.ic_black_finish)
                // Sizes are dp values converted to pixels with
                // Resources.getSystem().displayMetrics and truncated by toInt. At a density of
                // 2.75, a 23 dp side gives 63.25, which becomes 63 px.
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            })
            setAppPrivacyNavTitle1("隐私政策")
            setAppPrivacyNavTitle2("用户协议")
            setPrivacyStatusBarDarkMode(true)
            setPrivacyVirtualButtonColor(context.getColorCompat(R.color.black))

            // 隐私协议提示
            enableHintToast(true, Toast.makeText(context, "请同意并勾选用户协议", Toast.LENGTH_SHORT))
            // This view is added with false and no click callback, like the other purely visual
            // views in this builder. It sits 27 dp from the left, the same as the heading text and
            // the privacy margin.
            addCustomView(AppCompatImageView(context).apply {
                setImageResource(com.elvivan.lib_login.R.mipmap.login_ic_line)
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }, false, null)
            addCustomView(AppCompatImageView(context).apply {
                setImageResource(com.elvivan.lib_login.R.mipmap.login_ic_bind_bg)
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 218f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    // The negative right margin pushes the 205 dp wide image past the right edge,
                    // so about 156 dp of its width falls inside the dialog.
                    rightMargin = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49f, Resources.getSystem().displayMetrics).toInt()
                }
            }, false, null)
            addCustomView(AppCompatTextView(context).apply {
                setTextColor(getColor(R.color.c_0D141B))
                //字体加粗
                this.paint.isFakeBoldText = true
                // The sp value is converted to pixels with the system metrics and passed as PX.
                // The text therefore scales with the font scale reported by Resources.getSystem(),
                // not by the given context.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, Resources.getSystem().displayMetrics))
                gravity = Gravity.LEFT
                text = "为了保护您的会员权益\n" +
                        "请绑定手机号使用"
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }, false, null)
            // Tapping the close icon calls onError with 6002 and a cancel message. The caller can
            // tell this apart from the -1 and empty message sent by the switch link below.
            addCustomView(AppCompatImageView(context).apply {
                setImageResource(com.elvivan.lib_login.R.mipmap.ic_one_key_login_close)
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    setMargins(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt(),
                        0)
                }
            }, true) { context, view ->
                listener.onError(6002, "fetch loginToken canceled")
            }

            addCustomView(AppCompatTextView(context).apply {
                setTextColor(getColor(R.color.c_999999))
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics))
                gravity = Gravity.CENTER
                text = "切换手机号"
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Placed 246 dp from the top, 68 below the login button's 178 offset.
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setMargins(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 246f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }, true) { context, view ->
                listener.onError(-1, "")
            }

        }.build()
        // Each start method installs its own config through this call just before loginAuth, so
        // the page opened next uses the builder above it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
        JVerificationInterface.loginAuth(context, false,
            { code, msg, token, jVerifyResponseEntity ->
                // 回调的主线程里面
                ThreadUtils.runOnUiThread {
                    // Whatever code the token request returns is sent to onError, and the token
                    // and response entity are not passed on. runOnUiThread lets the listener touch
                    // views safely from this callback.
                    listener.onError(code, msg)
                }
            },
            object : AuthPageEventListener() {
                // Page events reach the listener as onSuccess, with the event code in cp, and are
                // also moved to the UI thread.
                override fun onEvent(cp: Int, msg: String?) {
                    ThreadUtils.runOnUiThread {
                        listener.onSuccess(cp, msg)
                    }
                }
            })
    }

    /**
     * Builds the full-screen variant: transparent status bar, no opening animation, the app icon
     * and name above the number field, and a link for another account. It reports results through
     * the listener exactly as the bind dialog does.
     */
    @JvmStatic
    fun startLoginPage(context: Context, listener: OneKeyLoginResultListener) {
        //自定义授权界面参数
        val uiConfig = JVerifyUIConfig.Builder().apply {
            setStatusBarTransparent(true)//控制状态栏透明 , true:透明 , false:不透明
            setStatusBarDarkMode(true)
            setNavHidden(true)
            setNeedStartAnim(false)
            setLogoHidden(true)
            setLogBtnImgPath("one_key_login")
            setNumberColor(context.getColorCompat(R.color.c_333333))
            setNumberSize(22)
            setNumberTextBold(true)
            // Layout runs top to bottom in dp. The icon starts at 137 and, being 74 high, ends at
            // 211. Below it come the app name at 221, the number field at 301, the slogan at 340,
            // the button at 385, the other-account link at 455 and the privacy text at 497.
            setNumFieldOffsetY(301)
            setSloganHidden(false)
            setSloganOffsetY(340)


            setLogBtnOffsetY(385)
            setLogBtnTextColor(context.getColorCompat(R.color.white))
            setLogBtnText("一键登录")
            setLogBtnTextSize(16)
            // Unlike the bind dialog, this button has a fixed width of 320 rather than one derived
            // from the screen width.
            setLogBtnWidth(320)
            setLogBtnHeight(48)
            // 协议
            val privacies = mutableListOf<PrivacyBean>()
            privacies.add(PrivacyBean("隐私政策", buildAgreementUrl(2), "、"))
            privacies.add(PrivacyBean("用户协议", buildAgreementUrl(1), "、"))
            setPrivacyNameAndUrlBeanList(privacies)
            setVirtualButtonTransparent(false) //控制底部虚拟导航栏背景色
            setVirtualButtonColor(context.getColorCompat(R.color.black)) //控制底部虚拟导航栏背景颜色
            setAppPrivacyColor(context.getColorCompat(R.color.c_999999),
                context.getColorCompat(R.color.c_333333))
            setPrivacyMarginL(19)
            setPrivacyMarginR(19)
            setPrivacyMarginT(497)
            setCheckedImgPath("login_ic_checkbox_selected")
            setUncheckedImgPath("login_ic_checkbox_unselected")
            setNavReturnBtnHeight(24)
            setNavReturnBtnWidth(24)
            setNavReturnBtnOffsetX(16)
            setNavReturnBtnOffsetY(56)
            setPrivacyTextSize(12)
            setPrivacyCheckboxSize(14)
            setPrivacyNavColor(context.getColorCompat(R.color.white))
            setPrivacyNavTitleTextColor(context.getColorCompat(R.color.c_333333))
            setPrivacyNavTitleTextSize(18)
            // 返回按钮同时用于协议页和授权页
            fun backView() = AppCompatImageView(context).apply {
                setImageResource(com.elvivan.lib_login.R.mipmap.login_ic_back)
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }
            // backView is a local function, so each call returns a new view. An Android view can
            // have only one parent, so one instance cannot serve both here and in the
            // addCustomView call at the end.
            setPrivacyNavReturnBtn(backView())
            setAppPrivacyNavTitle1("隐私政策")
            setAppPrivacyNavTitle2("用户协议")
            setPrivacyStatusBarDarkMode(true)
            setPrivacyVirtualButtonColor(context.getColorCompat(R.color.black))

            // 隐私协议提示
            enableHintToast(true, Toast.makeText(context, "请同意并勾选用户协议", Toast.LENGTH_SHORT))
            // Tapping this link reports -1 with an empty message through onError, the same signal
            // the bind dialog uses for its switch link.
            addCustomView(AppCompatTextView(context).apply {
                setTextColor(getColor(R.color.c_999999))
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics))
                gravity = Gravity.CENTER
                text = "其他账号登录"
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setMargins(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 455f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }, true) { context, view ->
                listener.onError(-1, "")
            }
            // ImageFilterView rounds the corners with a 12 dp radius, and FIT_XY stretches the
            // launcher icon to fill the 74 by 74 box.
            addCustomView(ImageFilterView(context).apply {
                setImageResource(com.elvivan.module.res.R.mipmap.ic_launcher)
                setRound(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics))
                scaleType = ImageView.ScaleType.FIT_XY
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setMargins(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 137f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0)
                }
            }, false, null)
            addCustomView(AppCompatTextView(context).apply {
                setTextColor(getColor(me.charity.core.R.color.c_999999))
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics))
                gravity = Gravity.CENTER
                // The label is read from the app_name string resource through the ext getString
                // helper, not through the given context.
                text = getString(com.elvivan.module.res.R.string.app_name)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 221f, Resources.getSystem().displayMetrics).toInt()
                }
            }, false, null)
            // Uses the same image, size and -49 dp right margin as the bind dialog, so both pages
            // show it cut off at the right edge in the same way.
            addCustomView(AppCompatImageView(context).apply {
                setImageResource(com.elvivan.lib_login.R.mipmap.login_ic_bind_bg)
                layoutParams = RelativeLayout.LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 218f, Resources.getSystem().displayMetrics).toInt()
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    rightMargin = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49f, Resources.getSystem().displayMetrics).toInt()
                }
            }, false, null)
            // A separate backView instance serves as the privacy page's return button. It is added
            // last so it draws above the background image, and tapping it finishes the page
            // without calling the listener.
            addCustomView(backView(), true, null)
        }.build()
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
        JVerificationInterface.loginAuth(context, false,
            { code, msg, token, jVerifyResponseEntity ->
                // 回调的主线程里面
                ThreadUtils.runOnUiThread {
                    // The log line records every result code before it is handed to onError.
                    LogUtils.d("onOneKeyLoginResult code:$code")
                    listener.onError(code, msg)
                }
            },
            object : AuthPageEventListener() {
                override fun onEvent(cp: Int, msg: String?) {
                    ThreadUtils.runOnUiThread {
                        LogUtils.d("Onekey Login code:$cp")
                        listener.onSuccess(cp, msg)
                    }
                }
            })
    }

    // 协议页面地址
    fun buildAgreementUrl(type: Int): String =
        "https://web.app.example/#/agreement?type=${type}&tenantCode=${AppConfig.tenantCode()}&productId=${AppConfig.productId()}&applicationId=${AppConfig.applicationId()}&os=android&country=${AppConfig.country()}&channel=${AppConfig.channel()}"

}

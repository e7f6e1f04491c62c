/*
 * Hosts a JS-bridge web page for opening or cancelling a ring subscription and turns the page's
 * callbacks into presenter requests and a final activity result. onCreate shows the loading view,
 * wires the back view and then calls the subclass's initView. Subclasses feed a RingInfoBean
 * through bindRingInfo and loadPage, which either loads the page at once or first asks
 * RingSubscribePresenter for a popup whose confirm button leads to loadSubscribePage. Handlers
 * registered on the page parse JSON results into subscribeResult and resultCode, then start
 * subscription checks, order-status polling or order creation. resultCode is shared state:
 * closeSubscribePage reports RESULT_OK only when it is 0.
 */
package com.elvivan.module.ringring.activity

import app.login.cache.UserInfoManager as LoginManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import aspect.SingleClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_login.activity.RingLoginActivity
import com.elvivan.lib_vip.activity.SplashVipCenterActivity as VIPCenterActivity
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingMemberSubscribeResultBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.elvivan.module.ringring.widget.dialog.RingXpopup
import app.constants.PageTitles
import app.request.errorCode
import ext.toShow
import app.login.cache.UserInfoManager
import me.charity.core.base.activity.BaseMutableMvpActivity
import mvp.BasePresenter
import app.pay.PayPresenter
import com.lxj.xpopup.XPopup
import app.ring.popup.RingPopContract
import ringsubscribe.RingSubscribePresenter
import registry.ServiceCenterRegistry as ServiceHolder
import toast.showToast

abstract class BaseRingSubscribeActivity<VB : ViewBinding> : BaseMutableMvpActivity<VB, RingPopContract.View2>(),
    RingPopContract.View2 {
    @Autowired(name = "functionId")
    @JvmField
    var mFunctionId: Long = 0L

    /**
     * 功能 用来获取对应的popUpUrl
     * */
    @Autowired(name = "function")
    @JvmField
    var mFunction: String? = null

    /**
     * 功能页面 用来获取对应的popUpUrl
     * */
    @Autowired(name = "functionPage")
    @JvmField
    var mFunctionPage: String? = null

    /**
     * Its orderNo is written by requestRingOrderCallback once an order number arrives, and
     * openResultCallback reads orderNo when checking the order.
     */
    var ringInfo: RingInfoBean? = null
    /**
     * Supplied by the subclass; because every use goes through a safe call, a null webView or
     * progressBar means no page load or no progress display.
     */
    abstract val webView: BridgeWebView?
    abstract val progressBar: ProgressBar?
    abstract fun initView()
    abstract val loadingView: View?
    abstract val emptyView: View?
    open fun backView(): View? = null

    @Autowired(name = "goodsType")
    @JvmField
    var mGoodsType: Int = 0


    /**
     * Last payload parsed by openResultCallback; its isCanGoBack decides both whether pressFinish
     * steps back in web history and whether a success closes the page automatically.
     */
    var subscribeResult: RingMemberSubscribeResultBean? = null


    /**
     * Returns the opposite of the base class's default, so the base title bar choice is inverted
     * and the subclass provides its own back view.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    /**
     * Success is judged only by resultCode == 0, which openResultCallback code 0 and paySuccess
     * set; any other value, including the initial -1000, gives RESULT_CANCELED and passes false to
     * setRingOpened.
     */
    fun closeSubscribePage() {
        UserInfoManager.setRingOpened(resultCode == 0)
        setResult(if (resultCode == 0) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    /**  屏蔽返回键 */
    override fun onBackPressed() {
    }


    @SingleClick
    fun pressFinish() {
        // 网页可回退且允许回退时先回退网页，否则关闭页面
        if (webView?.canGoBack() == true && subscribeResult?.isCanGoBack == true) {
            webView?.goBack()
            return
        }
        closeSubscribePage()
    }

    /**
     * Both presenters are attached here; the rest of the class reaches each one through
     * getPresenter with its type.
     */
    override fun getPresenters(): List<BasePresenter<RingPopContract.View2>> {
        return listOf(PayPresenter(), RingSubscribePresenter())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        loadingView?.toShow(true)
        backView()?.setOnClickListener {
            pressFinish()
        }
        // initView runs last, after the loading view is shown and the back view is wired.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter<PayPresenter<RingPopContract.View2>>()?.destroy()
        // Drops pending order-status polls so none run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * A value of 1 selects the unsubscribe page built from mUnSubscribeUrl; any other value
     * selects the subscribe flow.
     */
    @Autowired(name = "type")
    @JvmField
    var mType: Int = 0

    @Autowired(name = "unSubscribe_Url")
    @JvmField
    var mUnSubscribeUrl: String? = null

    @Autowired(name = "orderFrom")
    @JvmField
    var mOrderFrom: String? = null
    /**
     * Only blank fields are filled from PageTitles for mOrderFrom, index 0 for the page and index
     * 1 for the function; e.g. if mFunction arrives set, only mFunctionPage is taken from the
     * list. The reply arrives in ringPopWindowCallback.
     */
    fun requestPopWindowInfo() {
        val orderList = PageTitles.getTitles(mOrderFrom)
        if (mFunctionPage.isNullOrEmpty()) {
            mFunctionPage = orderList[0]
        }
        if (mFunction.isNullOrEmpty()) {
            mFunction = orderList[1]
        }
        getPresenter<RingSubscribePresenter>()?.requestPopWindow(
            mFunctionPage,
            mFunction
        )
    }


    /**
     * type mirrors the first argument given to checkSubscribe: 1 after opening, where the page
     * closes 300 ms later only if the web page allowed going back, and -1 after unsubscribing,
     * which finishes without setting a result.
     */
    override fun checkSubscribeSuccess(type: Int) {
        when (type) {
            1 -> {
                showToast("开通成功")
                if (subscribeResult!!.isCanGoBack) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        closeSubscribePage()
                    }, 300)
                }
            }

            -1 ->    //退订成功 关闭页面
                showToast("退订成功").also {
                    finish()
                }
        }
    }


    /**
     * Same handling as the type 1 branch of checkSubscribeSuccess.
     */
    override fun signedSuccess() {
        showToast("开通成功")
        if (subscribeResult!!.isCanGoBack) {
            Handler(Looper.getMainLooper()).postDelayed({
                closeSubscribePage()
            }, 300)
        }
    }

    /**
     * Every parameter is appended with &, so the base URL must already carry a query string; in
     * subscribe mode a null ringInfo makes baseUrl null, which shows an error and closes the page.
     */
    fun loadSubscribePage(ringInfo: RingInfoBean?) {
        //埋点统计
        ServiceHolder.getMobClickAgentService(this)
            ?.onEventObject(this, "ring.enter")
        // The loading view is hidden before the page loads; from here on progressBar shows load
        // progress.
        loadingView?.toShow(false)
        val baseUrl = if (mType == 1)//跳转退订页面
            "$mUnSubscribeUrl&tel=${UserInfoManager.getPhone()}&appName=${getString(com.elvivan.module.res.R.string.app_name)}"
        else
            ringInfo?.run {
                "${ringInfo.subscribeUrl}&tel=${UserInfoManager.getPhone()}&appName=${getString(com.elvivan.module.res.R.string.app_name)}&host_number=0&device_no=${ringInfo.deviceNo}&timeStamp=${System.currentTimeMillis()}"
            }
        if (baseUrl.isNullOrEmpty()) {
            showToast("数据异常")
            closeSubscribePage()
            return
        }
        webView?.run {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar?.run {
                        // Below 100 the bar is shown with the current value; at 100 it is set full
                        // and hidden.
                        if (newProgress < 100) {
                            visibility = View.VISIBLE
                            progress = newProgress
                        } else {
                            progress = 100
                            visibility = View.GONE
                        }
                    }
                }
            }
            // Set before loadUrl so the first load of the page already has DOM storage.
            settings.domStorageEnabled = true
            LogUtils.d(baseUrl)
            loadUrl(baseUrl)
            // Inside these handlers ringInfo is the method parameter, which shadows the field that
            // requestRingOrderCallback updates; they share orderNo only when both refer to the
            // same object, as in calls from ringPopWindowCallback and the popup.
            registerHandler("openResultCallback") { data, function ->
                LogUtils.d(data)
                try {
                    // Kept in the field so pressFinish and the success callbacks can read
                    // isCanGoBack later.
                    subscribeResult =
                        GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    when (subscribeResult?.code) {
                        0 -> {
                            // resultCode 0 makes any later closeSubscribePage report success.
                            // Logged-in users are checked with checkSubscribe(1, orderNo),
                            // answered by checkSubscribeSuccess(1) or checkSubscribeFailed(1, …);
                            // others get a loading view while PayPresenter requests the order
                            // status.
                            resultCode = 0
                            if (LoginManager.isLogin()) {
                                //orderID 拉取套餐状态
                                getPresenter<RingSubscribePresenter>()?.checkSubscribe(
                                    1,
                                    ringInfo!!.orderNo
                                )
                            } else {
                                showLoading("")
                                //拉取订单状态
                                getPresenter<PayPresenter<RingPopContract.View2>>()?.run {
                                    startRequestOrderStatus(
                                        ringInfo!!.orderNo,
                                        false,
                                        true
                                    )
                                }
                            }
                        }

                        -2 -> {
                            //用户无订阅资格
                            resultCode = -2
                            // The VIP center opens with the same orderFrom, and whatever result
                            // code it returns becomes this activity's result before it finishes.
                            showToast("无订阅资格").run {
                                mStartActivityLauncher.launch(
                                    VIPCenterActivity::class.java, bundleOf("orderFrom" to mOrderFrom)
                                ) { code, data ->
                                    setResult(code)
                                    finish()
                                }
                            }
                        }

                        else -> {
                            //开通失败 提示失败消息
                            resultCode = -1
                            // Any other code, including a null code, sets resultCode to -1 so a
                            // later close reports RESULT_CANCELED.
                            showToast("开通失败")
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON ends here; if parsing throws, subscribeResult keeps its
                    // earlier value.
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }
            }
            // A successful claim closes the page without touching resultCode, so the reported
            // result depends on whether an earlier subscription set it to 0.
            registerHandler("memberBenefitsReceiveCallback") { data, function ->
                LogUtils.d(data)
                try {
                    val bean = GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    when (bean.code) {
                        0 -> {
                            //领取成功
                            closeSubscribePage()
                        }

                        else -> {
                            //领取失败 提示失败消息
                            showToast("领取失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }
            }
            // Here success is code 1. Logged-in users go through checkSubscribe(-1, null); others
            // start polling from a count of 0, answered in ringOrderStatusCallback.
            registerHandler("unsubscribeResultCallback") { data, function ->
                LogUtils.d(data)
                try {
                    val bean = GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    when (bean.code) {
                        1 -> {
                            //退订
                            if (LoginManager.isLogin()) {
                                getPresenter<RingSubscribePresenter>()?.checkSubscribe(
                                    -1,
                                    null
                                )
                            } else {
                                pollCount = 0
                                getPresenter<RingSubscribePresenter>()?.queryOrderStatus()
                            }
                        }

                        else -> {
                            //退定失败 提示失败消息
                            showToast("退订失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }
            }
            // The page asks for an order; PayPresenter receives the package id, goodsType and
            // belong, and the order number comes back through requestRingOrderCallback.
            registerHandler("getOrderNumber") { data, function ->
                LogUtils.i(data)
                if (ringInfo == null) {
                    showToast("无套餐信息，无法下单")
                    return@registerHandler
                }

                getPresenter<PayPresenter<RingPopContract.View2>>()?.run {
                    notifyPayResult(ringInfo!!.id, ringInfo!!.goodsType, ringInfo!!.belong)
                }
            }
        }
    }

    /**
     * A null or empty number shows failure; otherwise it is stored on ringInfo and passed to the
     * page through its orderNumberCallBack handler.
     */
    override fun requestRingOrderCallback(orderNumber: String?) {
        if (orderNumber.isNullOrEmpty()) {
            showFailed("下单失败")
        } else {
            ringInfo!!.orderNo = orderNumber
            webView?.callHandler("orderNumberCallBack", orderNumber) {
                //js执行后回来的回调信息值
                LogUtils.i("orderNumberCallBack:$it")
            }
        }
    }

    /**
     * On any result other than RESULT_OK, closeSubscribePage calls setResult again, so the login
     * screen's code is replaced by RESULT_OK or RESULT_CANCELED derived from resultCode.
     */
    fun toLogin() {
        mStartActivityLauncher.launch(
            RingLoginActivity::class.java, bundleOf()
        ) { code, data ->
            if (code == RESULT_OK)
                getPresenter<RingSubscribePresenter>()?.onLoginSuccess()
            else {
                setResult(code)
                closeSubscribePage()
            }
        }
    }

    /** 显示加载中，隐藏空页面 */
    fun prepareLoad() {
        emptyView?.toShow(false)
        loadingView?.toShow(true)
    }

    /**
     * Only stores the bean; ringPopWindowCallback and the popup load the page from this field, so
     * it must be set before loadPage takes the popup path.
     */
    fun bindRingInfo(bean: RingInfoBean?) {
        ringInfo = bean
    }

    /** 退订页直接打开；订阅页先查进入前的弹窗 */
    fun loadPage(bean: RingInfoBean?) {
        // A null bean is loaded directly too, which in subscribe mode ends in the error toast and
        // closes the page.
        if (mType == 1 || bean == null) loadSubscribePage(bean) else requestPopWindowInfo()
    }

    fun navigateToLogin() = toLogin()

    /**
     * Unlike closeSubscribePage, this ignores resultCode and leaves the opened flag unchanged.
     */
    fun finishWithError() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** 用会员权益开通成功 */
    override fun paySuccess() {
        // resultCode 0 makes the close report RESULT_OK and pass true to setRingOpened.
        resultCode = 0
        closeSubscribePage()
    }

    override fun checkSubscribeFailed(
        error_tag: Int,
        throwable: Throwable
    ) {
        // error_tag matches checkSubscribe's first argument; for both flows an error code of -2 is
        // treated as success, and any other code shows the throwable's message.
        when (error_tag) {
            -1 -> {
                //退订 状态码
                when (throwable.errorCode()) {
                    -2 -> {
                        showToast("退订成功")
                        finish()
                    }

                    else -> {
                        showToast(throwable.message)
                    }
                }
            }

            1 -> {
                //开通 状态码
                when (throwable.errorCode()) {
                    -2 -> {
                        showToast("开通成功")
                        if (subscribeResult!!.isCanGoBack) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                closeSubscribePage()
                            }, 300)
                        }
                    }

                    else -> {
                        showToast(throwable.message)
                    }
                }
            }
        }

    }

    override fun ringInfoCallback(bean: RingInfoBean?) {
    }

    override fun ringOrderStatusCallback(orderStatusInfo: RingOrderStatus?) {
        // Only "terminated" ends polling, with success. Otherwise a new query is scheduled 3000 ms
        // later; the check comes before the increment, so starting from 0, re-queries are
        // scheduled at counts 0 through 50, giving 51 retries, about 153 s, before polling stops.
        if (orderStatusInfo?.signStatus == "terminated") {
            hideLoading()
            showToast("退订成功")
            finish()
        } else {
            if (pollCount > 50) return
            pollCount = pollCount + 1
            handler.postDelayed({
                val presenter = getPresenter<RingSubscribePresenter>()
                if (presenter != null) {
                    presenter.queryOrderStatus()
                }
            }, 3000)
        }
    }

    override fun ringPopWindowCallback(data: RingPopWindowBean?) {
        // A null or empty image skips the popup and loads the page from the ringInfo field.
        if (data?.popupImage.isNullOrEmpty()) {
            //跳过弹窗直接打开主页面
            loadSubscribePage(ringInfo)
        } else {
            //弹出弹窗提示
            //弹窗提示 点确认开通
            ringXpopup.imageUrl = data?.popupImage
            XPopup.Builder(this).asCustom(ringXpopup).show()
        }
    }

    /**
     * -1000 means no page result has arrived yet; only 0 counts as success when closing.
     */
    private var resultCode = -1000
    /**
     * Created on first use; the confirm choice loads the subscribe page and the decline choice
     * closes the page.
     */
    val ringXpopup by lazy {
        RingXpopup(this).apply {
            setRingOpenBlock {
                if (it) {
                    loadSubscribePage(ringInfo)
                } else {
                    closeSubscribePage()
                }
            }
        }
    }
    /**
     * Number of status re-queries so far; reset to 0 before each unsubscribe poll starts.
     */
    var pollCount = 0
    /**
     * Main-thread handler used for the polling delay; its callbacks are cleared in onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())

}

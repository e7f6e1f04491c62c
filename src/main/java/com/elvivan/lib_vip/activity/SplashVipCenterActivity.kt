/*
 * Shows a membership purchase screen with a looping background video, an image and text, loads one
 * goods item by id through the presenter, and drives its payment. The route fields hold the intent
 * extras when initView runs from onCreate; initView starts the video and requests the goods
 * detail. The presenter's showGoods stores the goods, picks the pay mode and asks for the
 * subscribe rule, and showSubscribeRule then calls refreshViews to build the agreement text and
 * checkbox. Pressing pay goes through onStartPay, which pays at once, requests the agreement or
 * opens a confirmation popup, depending on exchange, renewPop, subPop and the checkbox. The
 * presenter's pay or sign success callbacks mark the user as VIP and finish with RESULT_OK,
 * sometimes after a login step.
 */
package com.elvivan.lib_vip.activity

import registry.ServiceCenterRegistry as MobClickAgentHolder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import com.elvivan.lib_vip.databinding.VipActivitySplashVipPageBinding
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.lxj.xpopup.XPopup
import media.MediaUtils as MediaHelper
import app.media.SwitchConfigManager
import app.vip.contract.VipSubscribeContract
import dagger.hilt.android.AndroidEntryPoint
import image.ImageLoader
import ext.ResourceHelper as ResourceExt
import login.LoginHelper
import router.RouterUtils as Navigator
import player.VodPlayer as VodPlayerAdapter
import app.vip.presenter.MemberPresenter as VipCenterPresenter
import toast.Toast2
import app.login.cache.UserInfoManager

@AndroidEntryPoint
@Route(path = "/vip/SplashVipCenterActivity")
class SplashVipCenterActivity : Hilt_SplashVipCenterActivity<VipActivitySplashVipPageBinding, VipSubscribeContract.VipSubscribeView, VipCenterPresenter>(), VipSubscribeContract.VipSubscribeView {
    /**
     * Set by showGoods and null until the goods detail arrives; later pay steps read it with !!,
     * so they rely on a load having succeeded first.
     */
    var goodsBean: GoodsListBean? = null
    /**
     * Set by showSubscribeRule; while it is null, refreshViews keeps all agreement views hidden.
     */
    var subscribeRule: SubscribeRuleBean? = null
    var subscribeRuleInfo: SubscribeRuleBean? = null
    /**
     * Goods id used both to load the detail and to subscribe; stays 0 when the extra is absent.
     */
    @Autowired(name = "goods_id")
    @JvmField
    var mGoodId: Long = 0
    @Autowired(name = "video_url")
    @JvmField
    var mVideoUrl: String = ""
    @Autowired(name = "video_cover")
    @JvmField
    var mVideoCover: String = ""
    @Autowired(name = "vip_image")
    @JvmField
    var mDesImage: String = ""
    @Autowired(name = "vip_content")
    @JvmField
    var mContent: String = ""
    /**
     * Defaults to true, so without the extra the close button starts hidden and disabled.
     */
    @Autowired(name = "isStartFromGuide")
    @JvmField
    var mIsStartFromGuide: Boolean = true
    /**
     * Built lazily, so the popup exists only once first shown; its next-step button follows the
     * same subPop rule as onStartPay, where 2 requests the agreement and any other value pays
     * directly.
     */
    val agreementPopupLazy = lazy {
        PaymentAgreementXPopup(this).apply {
            setOnStartNextStepClickListener {
                if (subPop == 2) {
                    presenter.requestAgreement(goodsBean!!.id, goodsBean!!.gType)
                } else {
                    payOrder(goodsBean!!)
                }
            }
        }
    }
    /**
     * Its next step always pays directly; showDescPopup fills its data before each show.
     */
    val agreementDescPopupLazy = lazy {
        PaymentAgreementDescXPopup(this).apply {
            setOnStartNextStepClickListener {
                payOrder(goodsBean!!)
            }
        }
    }
    val agreementPopup by agreementPopupLazy
    val agreementDescPopup by agreementDescPopupLazy

    /**
     * Both start at 1 and are overwritten from the subscribe rule in refreshViews; renewPop 2 or 3
     * makes onStartPay require the checkbox before skipping the popup.
     */
    var renewPop = 1
    var subPop = 1

    /**
     * 1 routes payOrder to WeChat pay, any other value to Alipay; showGoods sets it.
     */
    var payMode: Int = 2

    override fun showSubscribeRule(subscribeRule: SubscribeRuleBean?) {
        this.subscribeRule = subscribeRule
        refreshViews()
    }

    override fun finish() {
        MobClickAgentHolder.getService(this)?.onEventObject(this, "splash_vip_center.close")
        super.finish()
    }

    /**
     * Reached through showRulePopWindow; it needs both goodsBean and subscribeRule to be loaded,
     * because both are read with !!.
     */
    fun showDescPopup(popWindowInfo: RulePopWindowInfoBean?) {
        MobClickAgentHolder.getService(this)
            ?.onEventObject(this, "splash_vip_center.order.pop-up.2")
        agreementDescPopup.setPopupData(
            goodsBean!!,
            popWindowInfo,
            subscribeRule!!.subCount
        )
        XPopup.Builder(this)
            .asCustom(agreementDescPopup).show()
    }

    /**
     * Called after both the goods callback and the rule callback, so either may arrive first; it
     * returns early with the agreement views hidden until both are present.
     */
    fun refreshViews() {
        if (goodsBean == null) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.agreementText.visibility = View.GONE
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        // The price loses its trailing zeros and gets the duration and unit appended; for example,
        // 19.90 gives "19.9" and 100 gives "100", not "1E+2", because of toPlainString.
        val price = goodsBean!!.price!!.stripTrailingZeros().toPlainString() + "" +
                goodsBean!!.duration + goodsBean!!.showTimeUnit
        mBinding.subTitle.text = goodsBean!!.tagsSub
        if (subscribeRule == null) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.agreementText.visibility = View.GONE
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        mBinding.agreementText.visibility = View.VISIBLE
        // The price/period placeholder pair is replaced as one token, so a text holding only one
        // of the two keeps it unreplaced.
        val afterStr = subscribeRule!!.afterText?.replace("{{price}}/{{period}}", price)

        // Only the part from the first '《' on is the clickable agreement link; without one, none is
        val index = subscribeRule!!.type.indexOf('《').takeIf { it >= 0 } ?: subscribeRule!!.type.length
        // For a type like "A《B》", start is "A" in the normal colour and end is "《B》" as the link.
        val start = subscribeRule!!.type.substring(0, index)
        val end = subscribeRule!!.type.substring(index, subscribeRule!!.type.length)

        SpanUtils.with(mBinding.agreementText)
            .append(start).setFontSize(11, true)
            .setForegroundColor(
                ResourceExt.getColor(this, com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color)
            )
            .append(end)
            .setFontSize(11, true)
            .setClickSpan(
                ResourceExt.getColor(
                    this,
                    com.elvivan.lib_vip_res.R.color.payment_agreement_color
                ),
                true
            ) {
                // The link opens the agreement page with type 3 for subscription goods and 1
                // otherwise, keyed by the goods id.
                val bean = goodsBean!!
                Navigator.navigate(
                    this,
                    "/servicecenter/entrance/AgreementActivity",
                    bundleOf(
                        "type" to if (bean.isSubscribe) 3 else 1,
                        "businessId" to bean.id.toString(),
                    )
                )
            }
            .append(afterStr ?: "")
            .setForegroundColor(
                ResourceExt.getColor(this, com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color)
            )
            .setFontSize(11, true)
            .create()
        // Copied before the mode check, so onStartPay sees the rule's values even when mode 1
        // returns early.
        renewPop = subscribeRule!!.renewPop
        subPop = subscribeRule!!.subPop
        // Mode 1 hides the checkbox and the description and deselects the checkbox.
        if(subscribeRule!!.mode == 1) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.paymentAgreementCheckbox.isSelected = false
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        // renewPop 1 hides the checkbox but still presets its selection from renewSelect; values
        // outside 1 to 3 leave the checkbox as it was.
        when(renewPop) {
            1 -> {
                mBinding.paymentAgreementCheckbox.visibility = View.GONE
                mBinding.paymentAgreementCheckbox.isSelected = subscribeRule!!.renewSelect == 1
            }

            2 -> {
                mBinding.paymentAgreementCheckbox.visibility = View.VISIBLE
                mBinding.paymentAgreementCheckbox.isSelected = subscribeRule!!.renewSelect == 1
            }

            3 -> {
                mBinding.paymentAgreementCheckbox.visibility = View.VISIBLE
                mBinding.paymentAgreementCheckbox.isSelected = subscribeRule!!.renewSelect == 1
            }
        }
        mBinding.paymentAgreementDesc.visibility =
            if (subPop == 1) View.GONE else View.VISIBLE
    }

    /**
     * The caller gets RESULT_OK only after a pay or sign success, and RESULT_CANCELED from the
     * close button.
     */
    fun setResultAndFinish(result: Boolean) {
        setResult(if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun showGoodsList(goodsList: List<GoodsListBean>) {}

    /**
     * Chooses the pay mode from the goods' payType, refreshes the pay button text and then
     * requests the subscribe rule, whose answer comes back in showSubscribeRule.
     */
    override fun showGoods(goods: GoodsListBean?) {
        this.goodsBean = goods
        val payType = goods?.payType
        var ringSupport = ""
        if (payType.isNullOrEmpty() || payType.contains("")) {
            payMode = 2
        } else {
            ringSupport = ""
            payMode = 1
        }
        updateDoctrine()
        // The rule is only requested when goods were actually returned.
        goodsBean?.let { presenter.subscribe(ringSupport, mGoodId, it.gType) }
        refreshViews()
    }

    /**
     * Must run after the binding exists; it wires clicks, starts media and triggers the first
     * goods load.
     */
    fun initView() {
        addOnClickListener(
            mBinding.startPay,
            mBinding.paymentAgreementCheckbox,
            mBinding.paymentAgreementDesc,
            mBinding.pageFinish
        )
        if(mIsStartFromGuide) {
            // Coming from the guide, the close button only shows up after a delay
            mBinding.pageFinish.let {
                it.visibility = View.INVISIBLE
                it.isEnabled = false
                // Posted on the main looper for 3000 ms; until then onBackPressed also ignores
                // back, because it checks for INVISIBLE.
                Handler(Looper.getMainLooper()).postDelayed({
                    it.visibility = View.VISIBLE
                    it.isEnabled = true
                }, 3000)
            }
        }

        // Loops the routed video with the cover as thumbnail; onPause, onResume and onDestroy
        // pause, resume and release it.
        mBinding.videoView.run {
            this.setTXVodPlayer(VodPlayerAdapter(this@SplashVipCenterActivity))
            this.setLoop(true)
            this.setRenderMode(true)
            this.setThumb(mVideoCover)
            this.startPlay(mVideoUrl)
        }

        ImageLoader
            .load(mBinding.image, mDesImage)

        mBinding.contentText.text = mContent

        presenter.loadGoodsDetail(mGoodId)
    }

    /**
     * Inverts the base class default for creating the shared title bar.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    override fun showRulePopWindow(popWindowInfo: RulePopWindowInfoBean?) {
        showDescPopup(popWindowInfo)
    }

    fun showPayAgreementPopup() {
        MobClickAgentHolder.getService(this)
            ?.onEventObject(this, "splash_vip_center.order.pop-up.1")
        XPopup.Builder(this)
            .asCustom(agreementPopup).show()
    }

    /**
     * Builds the pay button label from the goods' doctrine; when it splits into exactly two parts,
     * the second starts on a new line, the first part is 16sp bold and the rest 12sp.
     */
    fun updateDoctrine() {
        if (goodsBean?.doctrine.isNullOrEmpty()) {
            mBinding.startPay.text = ""
        } else {
            val splits = goodsBean?.doctrine?.split("")!!.toMutableList()
            if(!splits.isEmpty() && splits.size == 2) {
                splits.set(1, "\n"+splits[1])
            }
            SpanUtils.with(mBinding.startPay).also {
                splits.forEachIndexed { index, s ->
                    it.append(s).setFontSize(if (index == 0) 16 else 12, true)
                    if (index == 0) {
                        it.setBold()
                    }
                }
            }
                .create()
        }
    }

    /**
     * Reloads the goods when they are missing instead of paying; every press logs a click event
     * first.
     */
    fun onStartPay() {
        MobClickAgentHolder.getService(this)
            ?.onEventObject(this, "splash_vip_center.order.button_click")
        if (goodsBean == null) {
            Toast2.show("")
            presenter.loadGoodsDetail(mGoodId)
        } else {
            // Goods whose exchange is not 2 skip the agreement flow and pay directly.
            if(goodsBean!!.exchange != 2) {
                payOrder(goodsBean!!)
                return
            }
            // With a visible checkbox (renewPop 2 or 3), an unselected box opens the agreement
            // popup, whose button then continues the same subPop choice; renewPop 1 or any other
            // value ignores the checkbox.
            when(renewPop) {
                2, 3 -> {
                    if (mBinding.paymentAgreementCheckbox.isSelected) {
                        if (subPop == 2) {
                            presenter.requestAgreement(goodsBean!!.id, goodsBean!!.gType)
                        } else {
                            payOrder(goodsBean!!)
                        }
                    } else {
                        showPayAgreementPopup()
                    }
                }

                else -> {
                    if (subPop == 2) {
                        presenter.requestAgreement(goodsBean!!.id, goodsBean!!.gType)
                    } else {
                        payOrder(goodsBean!!)
                    }
                }
            }
        }
    }

    /**
     * The presenter places the order with the goods' real price, id and discount under the
     * "member" type; only the Alipay call also passes isSubscribe.
     */
    fun payOrder(goodsBean: GoodsListBean) {
        MobClickAgentHolder.getService(this)?.onEventObject(this, "splash_vip_center.order")
        if (payMode == 1) {
            presenter.requestWeChatPay(
                goodsBean.realPrice,
                goodsBean.id,
                goodsBean.discountAmount,
                "member",
                goodsBean.gType,
            )
        } else {
            presenter.requestAliPay(
                goodsBean.realPrice,
                goodsBean.id,
                goodsBean.discountAmount,
                "member",
                goodsBean.gType,
                goodsBean.isSubscribe
            )
        }
    }

    /**
     * A visitor with the login switch at 1 is sent to login first, and the result is set only
     * after login returns; otherwise it finishes with RESULT_OK at once.
     */
    override fun paySuccess() {
        MobClickAgentHolder.getService(this)?.onEventObject(this, "splash_vip_center.pay")
        MediaHelper.onPaySuccess(this)
        UserInfoManager.setVip(true)
        showSuccess("")
        if (UserInfoManager.isVisitor() && SwitchConfigManager.getLoginSwitch() == 1) {
            startUserLogin()
        } else {
            setResultAndFinish(true)
        }
    }

    /**
     * Signing success takes the same path as payment success, including the same event name.
     */
    override fun signedSuccess() {
        MobClickAgentHolder.getService(this)?.onEventObject(this, "splash_vip_center.pay")
        MediaHelper.onPaySuccess(this)
        UserInfoManager.setVip(true)
        showSuccess("")
        if (UserInfoManager.isVisitor() && SwitchConfigManager.getLoginSwitch() == 1) {
            startUserLogin()
        } else {
            setResultAndFinish(true)
        }
    }

    /**
     * Opens the Alipay sign URL through ACTION_VIEW only when the Alipay app is installed and the
     * URL is not empty.
     */
    override fun startAliPayAppSign(payUrl: String?, orderNo: String?) {
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            Toast2.show("")
            return
        }
        if (payUrl.isNullOrEmpty()) {
            Toast2.show("")
            return
        }
        try {
            mStartActivityLauncher.launch(
                Intent(android.content.Intent.ACTION_VIEW, Uri.parse(payUrl))
            ) { result: Int, intent: Intent? ->
                showLoading("正在校验订单，请稍后", false)
                presenter.requestOrderStatus(orderNo, false, true, true)
            }
        } catch (e: Exception) {
            Toast2.show("拉起支付宝失败，请稍后再试")
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * The description button requests the agreement without checking that goodsBean has loaded.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.page_finish -> setResultAndFinish(false)
            R.id.start_pay -> onStartPay()
            R.id.payment_agreement_checkbox -> {
                mBinding.paymentAgreementCheckbox.isSelected = !mBinding.paymentAgreementCheckbox.isSelected
            }

            R.id.payment_agreement_desc -> presenter.requestAgreement(
                goodsBean!!.id,
                goodsBean!!.gType
            )
        }
    }

    /**
     * Releases the video player and detaches the presenter after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.release()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The light status bar font is reapplied on each resume.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        mBinding.videoView.resume()
        // Logged on every resume, not only on first display.
        MobClickAgentHolder.getService(this)?.onEventObject(this, "splash_vip_center.open")
    }

    override fun onBackPressed() {
        if (mBinding.pageFinish.visibility == View.INVISIBLE) return
        finish()
    }

    /**
     * Login completion, through the callback, finishes with RESULT_OK.
     */
    fun startUserLogin() {
        LoginHelper.startLogin(this) { setResultAndFinish(true) }
    }
}

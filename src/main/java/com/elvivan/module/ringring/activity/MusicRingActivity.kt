/*
 * Ring subscription screen opened by the "/ring/MusicRingActivity" route, with the music URL
 * injected into mMusicUrl. initView requires a login token and a non-empty URL, then asks the
 * RingSubscribePresenter from the shared presenter map to load ring info. showRingInfo handles
 * that result: null switches to unsubscribe mode (mType 1) with the music URL as the unsubscribe
 * URL, otherwise the bean gets the URL and the page loads with it.
 */
package com.elvivan.module.ringring.activity

import android.view.View
import android.widget.ProgressBar
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.databinding.ActivityRingBinding
import app.ring.popup.RingPopContract
import app.login.cache.UserInfoManager
import ringsubscribe.RingSubscribePresenter as RingPresenter
import toast.Toast2

/**
 * 铃声订阅页面
 */
@AndroidEntryPoint
@Route(path = "/ring/MusicRingActivity")
class MusicRingActivity : Hilt_MusicRingActivity<ActivityRingBinding>(), RingPopContract.View2 {
    @JvmField
    @Autowired(name = "musicUrl")
    var mMusicUrl: String? = null


    override val progressBar: ProgressBar?
        get() = mBinding.progressBar

    override val webView: BridgeWebView?
        get() = mBinding.webView

    override val loadingView: View?
        get() = mBinding.loadingView

    override val emptyView: View?
        get() = mBinding.emptyView

    override fun initView() {
        // 未登录先登录
        if (UserInfoManager.getToken().isNullOrEmpty()) {
            navigateToLogin()
            return
        }
        if (mMusicUrl.isNullOrEmpty()) {
            Toast2.show("数据异常")
            finish()
            return
        }
        // The presenter is looked up by class name; if it is missing, nothing loads.
        val mPresenter =
            mPresenterMap[RingPresenter::class.java.name] as RingPresenter?
        mPresenter?.loadRing()
    }

    override fun showRingInfo(bean: RingInfoBean?) {
        if (bean == null) {
            // 解绑
            mType = 1
            mUnSubscribeUrl = mMusicUrl
            loadPage(null)
        } else {
            prepareLoad()
            // The non-null assertion relies on initView having finished the activity when
            // mMusicUrl is null or empty.
            bean.subscribeUrl = mMusicUrl!!
            bindRingInfo(bean)
            loadPage(bean)
        }
    }
}

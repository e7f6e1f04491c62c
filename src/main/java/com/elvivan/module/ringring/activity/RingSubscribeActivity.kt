/*
 * Ring subscription screen that either loads an unsubscribe page or fetches ring info and
 * subscribes. initView requires a login token. In mType 1 it needs mUnSubscribeUrl and loads the
 * page directly, otherwise it asks the RingSubscribePresenter to load ring info. showRingInfo then
 * branches. Missing info either ends the unsubscribe flow or routes to the service center channel
 * and waits for a result. Present info is bound and either shown as a page or, when mFunctionId is
 * non-zero, subscribed to directly.
 */
package com.elvivan.module.ringring.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.databinding.ActivityRingBinding
import app.ring.popup.RingPopContract
import app.login.cache.UserInfoManager
import ringsubscribe.RingSubscribePresenter as RingPresenter
import registry.ServiceCenterRegistry as ServiceCenterHolder
import toast.Toast2
import router.RouterUtils

/**
 * 铃声订阅页面
 */
@AndroidEntryPoint
@Route(path = "/ring/RingSubscribeActivity")
class RingSubscribeActivity : Hilt_RingSubscribeActivity<ActivityRingBinding>(), RingPopContract.View2 {

    override fun showRingInfo(bean: RingInfoBean?) {
        if (bean == null) {
            if (mType == 1) {
                Toast2.show("没有订阅信息")
                finish()
            } else {
                // Outside mode 1, no info opens the service center channel for a result, sending
                // mOrderFrom as "orderFrom". The returned code is passed back through
                // handleSubscribeResult.
                RouterUtils.navigateForResult(this,ServiceCenterHolder.getServiceCenter(this)!!.getChannelId(),mStartActivityLauncher,{
                    result ,data ->
                    handleSubscribeResult(result, data)
                }, bundleOf("orderFrom" to mOrderFrom))
            }
        } else {
            prepareLoad()
            bindRingInfo(bean)
            // With mFunctionId 0 the page is shown. Any other value subscribes through the
            // presenter with the bean's bizType instead.
            if (mFunctionId == 0L) {
                loadPage(bean)
            } else {
                val mPresenter =
                    mPresenterMap[RingPresenter::class.java.name] as RingPresenter?
                mPresenter?.subscribe(mFunctionId, bean.bizType)
            }
        }
    }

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
        if (mType == 1) {
            if (mUnSubscribeUrl.isNullOrEmpty()) {
                Toast2.show("数据异常")
                finishWithError()
                return
            }
            loadPage(null)
        } else {
            val mPresenter =
                mPresenterMap[RingPresenter::class.java.name] as RingPresenter?
            mPresenter?.loadRing()
        }
    }

    companion object {
        //回传结果并关闭页面
        private fun RingSubscribeActivity.handleSubscribeResult(result: Int, data: Intent?) {
            setResult(result)
            finish()
        }
    }

}

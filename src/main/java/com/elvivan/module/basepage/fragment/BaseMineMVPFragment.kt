/*
 * Base fragment for an account page that shows or hides optional views based on results from the
 * user-centre presenter, and wires their clicks to user-operation actions. initData requests user
 * info and subscribe info together. The user-info result then requests the normal subscribe
 * status, so that result always comes after it. Each result arrives as a JSON string, is parsed
 * with Gson and toggles views with setGone. A second injected presenter of type P is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.elvivan.module.basepage.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.elvivan.lib_common_new.widget.dialog.MessageXPopup
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.module.basepage.bean.NormalSubscribeStatusBean
import com.lxj.xpopup.XPopup
import contract.MineContract.WidgetCallback
import ext.navigateTo
import ext.setGone
import javax.inject.Inject
import me.charity.core.base.fragment.BaseMvpFragment
import mvp.BasePresenter
import mvp.BaseView
import ring.getUserRingStatus
import ring.saveUserRingStatus
import servicecenter.getUserOperateService
import switches.isUnsubscribeEnabled
import toast.Toast2
import usercache.isNotLoggedIn
import usercache.isVip
import usercache.saveUserInfo
import usercenter.UserCenterPresenter

abstract class BaseMineMVPFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>> :
    BaseMvpFragment<VB, WidgetCallback, UserCenterPresenter>(),
    WidgetCallback {

    /**
     * Subclasses may return null for any of these views; every use goes through a safe call, so a
     * null view is simply skipped.
     */
    abstract val logoutView: View?
    abstract val cancelAccountView: View?
    abstract val rechargeView: View?
    abstract val helpView: View?
    abstract val userInfoView: View?
    abstract val unsubscribeView: View?
    abstract val syncView: View?
    abstract val orderView: View?
    abstract val commonProblemView: View?

    @Inject
    lateinit var mMinePresenter: P

    /**
     * Until onSubscribeInfoResult runs, these keep null and 0, and an early tap on the unsubscribe
     * view passes those defaults.
     */
    private var unsubscribeUrl: String? = null
    private var goodsType = 0

    /**
     * 显示退出登录确认对话框
     */
    fun showLogoutDialog() {
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(true).asCustom(
            MessageXPopup(requireActivity()).apply {
                setMessage(
                    "提示",
                    "确定退出登录吗？",
                    "取消",
                    "退出登录"
                )
                setOnMessageClickListener { success ->
                    if (success) {
                        // If no user-operation service is found, neither logout nor finishAuth
                        // runs.
                        val appRouter = getUserOperateService(this)
                        appRouter?.logout()
                        appRouter?.finishAuth(requireActivity())
                    }
                }
            }
        ).show()
    }

    override fun onCheckVersionResult(result: String) {
        val bean = Gson().fromJson(result, AppVersionBean::class.java)
        // A true isNewVersion shows the already-latest toast; false opens the update popup filled
        // from the same bean.
        if (bean.isNewVersion) {
            Toast2.show("已经是最新版本")
        } else
            XPopup.Builder(requireActivity()).hasShadowBg(false)
                .hasStatusBar(false).dismissOnTouchOutside(true).asCustom(
                    AppUpdateXPopup(requireActivity()).apply { setUpdateInfo(bean) }
                ).show()
    }

    override fun onSubscribeInfoResult(result: String) {
        val data = Gson().fromJson(result, SubscribeInfo::class.java)
        // 保存彩铃状态
        saveUserRingStatus(data.userRingStatus)
        // Example: ring subscribed and unsubscribe switch on gives false, so the unsubscribe view
        // shows; if either is false, it is hidden.
        val result_not_subscribe = !data.userRingStatus || !isUnsubscribeEnabled()
        unsubscribeView?.setGone(result_not_subscribe)
        // The order entry is hidden for users with the ring service or VIP status.
        orderView?.setGone(data.userRingStatus || isVip())
        unsubscribeUrl = data.ringUnsubscribeUrl
        goodsType = data.goodsType
    }

    override fun onUserInfoResult(result: String?) {
        val data = Gson().fromJson(result, UserInfoBean::class.java)
        saveUserInfo(data)
        // If the JSON parses to null, the views are left as they are, but the status request below
        // is still sent.
        data?.let {
            // The ring status read here is the last one saved. Both requests are sent together, so
            // it may not yet reflect this round's subscribe result.
            orderView?.setGone(getUserRingStatus() || it.lifelongFlag)
            // Recharge shows only to logged-out users, while logout and cancel-account show only
            // to logged-in users.
            rechargeView?.setGone(!isNotLoggedIn())
            logoutView?.setGone(isNotLoggedIn())
            cancelAccountView?.setGone(isNotLoggedIn())
        }

        getPresenter().requestNormalSubscribeStatus()
    }

    override fun onNormalSubscribeStatusResult(result: String?) {
        val data = Gson().fromJson(result, NormalSubscribeStatusBean::class.java)
        // A missing body or a false show flag keeps the user-info entry hidden, matching its
        // initial hidden state.
        userInfoView?.setGone(data == null || !data.show)
    }

    override fun onFinishAuth() {
        getUserOperateService(this)
            ?.finishAuth(requireActivity())
    }

    override fun initData() {
        super.initData()
        getPresenter().requestUserInfo()
        getPresenter().requestSubscribeInfo()
    }

    /**
     * Registers the fragment itself as the click listener; null views are ignored.
     */
    fun setClickListeners(vararg views: View?) {
        bindClickListeners(this, *views)
    }

    fun bindClickListeners(listener: View.OnClickListener, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * The unsubscribe handler reads unsubscribeUrl and goodsType at tap time, so it uses the
     * latest subscribe result.
     */
    override fun initListener() {
        super.initListener()
        orderView?.setOnClickListener {
            getUserOperateService(this)
                ?.startToVip(requireActivity(), bundleOf("orderFrom" to "mine"))
        }

        rechargeView?.setOnClickListener {
            getUserOperateService(this)
                ?.openVipPage(requireActivity())
        }
        cancelAccountView?.setOnClickListener {
            showCancelAccountDialog()
        }
        syncView?.setOnClickListener {
            getPresenter().sync()
        }
        commonProblemView?.setOnClickListener {
            navigateTo(this, "/servicecenter/mine/CommonProblemActivity")
        }
        unsubscribeView?.setOnClickListener {
            getUserOperateService(this)?.startToRingUnSubscribePage(
                requireActivity(), bundleOf(
                    "unSubscribe_Url" to unsubscribeUrl,
                    "goodsType" to goodsType
                )
            )
        }
        userInfoView?.setOnClickListener {
            getUserOperateService(this)
                ?.openLoginPage(requireActivity())
        }
        logoutView?.setOnClickListener {
            showLogoutDialog()
        }
        helpView?.setOnClickListener {
            navigateTo(this, "/servicecenter/mine/HelpAndServiceActivity")
        }

        // 先隐藏，由网络返回结果进行修正
        userInfoView?.setGone(true)

    }

    fun showCancelAccountDialog() {
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(true).asCustom(
            MessageXPopup(requireActivity()).apply {
                setMessage(
                    "提示",
                    "确定注销账户吗？",
                    "取消",
                    "注销账户"
                )
                setOnMessageClickListener { success ->
                    if (success) {
                        // Only a confirmed click cancels the account; the presenter reports back
                        // through the callback methods.
                        getPresenter().cancelAccount()
                    }
                }
            }
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with the attach in onViewCreated, so the presenter does not keep
        // using a destroyed view.
        mMinePresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mMinePresenter must already be injected here, or the lateinit access throws. V is
        // erased, so the cast does no runtime check at this point.
        mMinePresenter.attachView(this as V)
    }
}

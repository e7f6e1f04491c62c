/*
 * Base for a "mine" page fragment that turns presenter JSON results into the visibility of
 * subclass-supplied views and wires their clicks to user services and routes. Subclasses supply
 * each view through the abstract getters. loadData requests user info and subscribe info, and
 * showUserInfo then requests the normal subscribe status, whose result decides whether the login
 * view stays visible. Subscribe info also stores the unsubscribe URL and goods type that the
 * unsubscribe click later passes on. initView shows the login view first, so it stays visible
 * until a status result hides it.
 */
package com.elvivan.module.basepage.fragment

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
import app.media.SwitchConfigManager
import contract.MineContract
import me.charity.core.base.fragment.BaseMvpFragment
import mine.MinePresenter
import popup.PopupFactory
import ring.RingStatus
import service.ServiceUtils
import toast.Toast2
import app.login.cache.UserInfoManager
import util.RouterUtils
import ext.setVisible

abstract class BaseMineBindingFragment<VB : ViewBinding> : BaseMvpFragment<VB, MineContract.View, MinePresenter>(),
    MineContract.View {

    /**
     * Set by showSubscribeInfo and read by the unsubscribe click, so a click before subscribe info
     * arrives sends null and 0.
     */
    protected var unSubscribeUrl: String? = null
    protected var goodsType: Int = 0

    /**
     * Any getter may return null; every use goes through a safe call, so a subclass without that
     * view simply skips it.
     */
    protected abstract fun refreshView(): View?

    protected abstract fun helpView(): View?

    protected abstract fun commonProblemView(): View?

    protected abstract fun openVipView(): View?

    protected abstract fun unsubscribeView(): View?

    protected abstract fun logoutView(): View?

    protected abstract fun loginView(): View?

    protected abstract fun deleteAccountView(): View?

    protected abstract fun vipView(): View?

    override fun showSubscribeInfo(result: String) {
        val subscribeInfo = Gson().fromJson(result, SubscribeInfo::class.java)
        // Stored globally so that later RingStatus.isRingUser() checks, such as the one in
        // showUserInfo, see this value.
        RingStatus.setRingUserStatus(subscribeInfo.userRingStatus)
        // Unsubscribing is offered only when the user is a ring user and the switch config is
        // enabled.
        unsubscribeView()?.setVisible(subscribeInfo.userRingStatus && SwitchConfigManager.isEnabled())
        // showUserInfo also sets this view's visibility, so whichever result arrives last decides
        // it.
        vipView()?.setVisible(subscribeInfo.userRingStatus || UserInfoManager.isVip())
        unSubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }

    override fun showUserInfo(result: String?) {
        // Gson yields null for a null result string; the user info is saved either way, but the
        // views update only for a non-null bean.
        val userInfoBean = Gson().fromJson(result, UserInfoBean::class.java)
        UserInfoManager.saveUserInfo(userInfoBean)
        if (userInfoBean != null) {
            vipView()?.setVisible(RingStatus.isRingUser() || userInfoBean.lifelongFlag)
            // Read after saving, so the entries follow the new login state: open-VIP only when
            // logged out, logout and delete only when logged in.
            openVipView()?.setVisible(!UserInfoManager.isLogin())
            logoutView()?.setVisible(UserInfoManager.isLogin())
            deleteAccountView()?.setVisible(UserInfoManager.isLogin())
        }
        // Requested even when the bean is null, so the login view is re-evaluated after every user
        // info result.
        presenter.loadNormalSubscribeStatus()
    }

    override fun showNormalSubscribeStatus(result: String?) {
        val normalSubscribeStatus = Gson().fromJson(result, NormalSubscribeStatusBean::class.java)
        // Hidden only when the status parses and show is true; a null result or show false keeps
        // the login entry visible.
        loginView()?.setVisible(normalSubscribeStatus == null || !normalSubscribeStatus.show)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadUserInfo()
        presenter.loadSubscribeInfo()
    }

    override fun initView() {
        super.initView()
        vipView()?.setOnClickListener {
            ServiceUtils.getUserOperateService(this)?.startToVip(
                requireActivity(),
                bundleOf("orderFrom" to "mine")
            )
        }
        openVipView()?.setOnClickListener {
            ServiceUtils.getUserOperateService(this)?.openVipPage(requireActivity())
        }
        deleteAccountView()?.setOnClickListener {
            showDeleteAccountDialog()
        }
        refreshView()?.setOnClickListener {
            presenter.refreshUserInfo()
        }
        commonProblemView()?.setOnClickListener {
            RouterUtils.navigate(this, "/servicecenter/mine/CommonProblemActivity")
        }
        unsubscribeView()?.setOnClickListener {
            ServiceUtils.getUserOperateService(this)
                ?.startToRingUnSubscribePage(
                    requireActivity(), bundleOf(
                        "unSubscribe_Url" to unSubscribeUrl,
                        "goodsType" to goodsType
                    )
                )
        }
        loginView()?.setOnClickListener {
            ServiceUtils.getUserOperateService(this)?.openLoginPage(requireActivity())
        }
        logoutView()?.setOnClickListener {
            showLogoutDialog()
        }
        helpView()?.setOnClickListener {
            RouterUtils.navigate(this, "/servicecenter/mine/HelpAndServiceActivity")
        }
        // Visible by default until showNormalSubscribeStatus decides otherwise.
        loginView()?.setVisible(true)
    }

    override fun showAppVersion(result: String) {
        val appVersionBean = Gson().fromJson(result, AppVersionBean::class.java)
        // A true isNewVersion means nothing to update and only shows an "already the latest
        // version" toast; false opens the update popup with the parsed info.
        if (appVersionBean.isNewVersion) {
            Toast2.show("已经是最新版本")
        } else {
            PopupFactory.Builder(requireActivity())
                .hasShadowBg(false)
                .hasStatusBar(false)
                .dismissOnTouchOutside(true)
                .asCustom(AppUpdateXPopup(requireActivity()).apply {
                    this.setUpdateInfo(appVersionBean)
                }).show()
        }
    }

    protected fun showLogoutDialog() {
        PopupFactory.Builder(requireActivity())
            .dismissOnTouchOutside(true)
            .asCustom(
                MessageXPopup(
                    requireActivity()
                ).apply {
                    setMessage("提示", "确定退出登录吗？", "取消", "退出登录")
                    // The listener gets a Boolean, and only a true value ends the login.
                    setOnMessageClickListener {
                        if (it) {
                            ServiceUtils.getUserOperateService(this)
                                ?.finishAuth(requireActivity())
                        }
                    }
                })
            .show()
    }

    protected fun showDeleteAccountDialog() {
        PopupFactory.Builder(requireActivity())
            .dismissOnTouchOutside(true)
            .asCustom(
                MessageXPopup(
                    requireActivity()
                ).apply {
                    setMessage("提示", "确定注销账户吗？", "取消", "注销账户")
                    setOnMessageClickListener {
                        if (it) {
                            // Deletion itself is left to the presenter.
                            presenter.deleteAccount()
                        }
                    }
                })
            .show()
    }

    /**
     * Presenter callback that ends auth the same way the logout dialog's confirmation does.
     */
    override fun finishAuth() {
        ServiceUtils.getUserOperateService(this)
            ?.finishAuth(requireActivity())
    }

    /**
     * Null entries are skipped, so optional getter results can be passed straight in.
     */
    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    protected fun setClickListeners(vararg views: View?) {
        // Uses this fragment itself as the shared listener for all given views.
        setOnClickListeners(this, *views)
    }
}

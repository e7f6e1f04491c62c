/*
 * Builds a login-gated "mine" screen with a profile header, a membership panel, a menu that is
 * assembled at runtime, and a sweeping cursor animation. setupView wires the clicks, builds the
 * menu and toggles the membership panel. refreshLoginState repeats the menu and panel work, then
 * fetches user info and fills the header through updateUserInfo. Menu entries collect in menuItems
 * from asynchronous Navigator callbacks, renderMenu turns that list into views, and each entry's
 * index picks its click action in createMenuItemView. onResume restarts the cursor animation on
 * every resume.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentMineBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemContainerChildBinding
import com.talnovex.androidacts.implement_module_widget.mine.entity.WiItemInfo
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import contract.MineContract
import app.core.Navigator
import dagger.hilt.android.AndroidEntryPoint
import router.RouterUtils
import ext.shown
import ext.shown as visible
import com.blankj.utilcode.util.LogUtils
import app.provider.MinePresenter
import viewbinding.binding

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiMineFragment")
class WiMineFragment : Hilt_WiMineFragment<WiFragmentMineBinding, MineContract.View, MinePresenter>(),
    MineContract.View, View.OnClickListener {
    companion object {
        /**
         * Passes the given bundle straight through as the fragment arguments, so a null bundle
         * leaves arguments null.
         */
        fun newInstance(bundle: Bundle?): WiMineFragment {
            return WiMineFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Shared between initMenuItems, which clears and refills it, and renderMenu, which reads it.
     * Each entry's index field (0 to 4) selects its click action, independent of its position in
     * this list.
     */
    val menuItems: MutableList<WiItemInfo> = ArrayList()

    /**
     * Rebuilds the menu and rechecks membership after the login state changes, because the
     * conditional menu entries and the panel depend on it. The user-info request is then issued,
     * and its empty onError leaves the header as it was.
     */
    override fun refreshLoginState() {
        super.refreshLoginState()
        initMenuItems()
        Navigator.checkAdvantage(requireActivity(), object : Navigator.ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                // The membership panel is visible only when the check reports true and hidden for
                // any other result.
                when (result) {
                    true -> {
                        mBinding.advantage.shown = true
                    }
                    else -> {
                        mBinding.advantage.shown = false
                    }
                }
            }
        })

        Navigator.refreshUserInfoData(requireContext(), this, object : Navigator.ResultCallback<UserInfo> {
            override fun onSuccess(userInfo: UserInfo) {
                updateUserInfo(userInfo)
            }

            override fun onError(error: Throwable) {
            }
        })
    }

    /**
     * A null userInfo changes nothing on screen. Otherwise this fills the header and membership
     * panel, then rebuilds the three feature labels.
     */
    private fun updateUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            Navigator.getLoginState()
            mBinding.apply {
                LogUtils.d(GsonUtils.toJson(it))
                // A blank or missing mobile number means the account is not bound to a phone. In
                // that case the login button stays visible and the title falls back to nickName;
                // with a number, the button hides and the number is shown.
                if (it.mobile.isNullOrBlank()) login.visible = true
                else login.visible = false
                title.text = if (it.mobile.isNullOrBlank()) it.nickName else it.mobile
                // The VIP branch hides icHead and swaps in the VIP badge background. Lifetime
                // members get fixed text. For others, a non-blank expireDate is parsed with
                // TimeUtils' default pattern and re-printed as "yyyy.MM.dd". A blank expireDate
                // leaves advantageTime's previous text in place.
                if (it.isVip) {
                    icHead.shown = false
                    estateVip.text = "超级会员"
                    estateVip.setBackgroundResource(R.mipmap.wi_bg_vip)

                    advantageTitle.text = "超级会员"
                    if (it.isLongestVip)
                        advantageTime.text = "您已是终身会员"
                    else {
                        if (!it.expireDate.isNullOrBlank()) {
                            val expire = TimeUtils.millis2String(
                                TimeUtils.string2Millis(it.expireDate),
                                "yyyy.MM.dd"
                            )
                            advantageTime.text = "到期时间${":"}$expire"
                        }
                    }
                } else {
                    // The non-VIP branch resets every field the VIP branch sets, so the screen
                    // does not keep stale VIP text after a downgrade.
                    icHead.shown = true
                    estateVip.text = ""
                    estateVip.setBackgroundResource(R.mipmap.wi_bg_vip_nomal)

                    advantageTitle.text = "开通VIP尊享权益"
                    advantageTime.text = ""
                }
            }

            // Each feature label is a two-line span: a 14dp white headline and a 10dp subline in
            // wi_8cffffff. SpanUtils sizes are given in pixels, hence the dp2px conversions. These
            // labels are rebuilt on every update whatever the VIP state.
            mBinding.apply {
                val whiteColor = me.charity.core.R.color.white
                advantageWidget.text = SpanUtils()
                    .append("全量组件\n")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), whiteColor))
                    .setFontSize(SizeUtils.dp2px(14f))
                    .append("海量组件随意用")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                    .setFontSize(SizeUtils.dp2px(10f))
                    .create()

                advantageWallPaper.text = SpanUtils()
                    .append("全量壁纸\n")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), whiteColor))
                    .setFontSize(SizeUtils.dp2px(14f))
                    .append("畅享全部高清壁纸")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                    .setFontSize(SizeUtils.dp2px(10f))
                    .create()

                advantageVip.text = SpanUtils()
                    .append("无广告\n")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), whiteColor))
                    .setFontSize(SizeUtils.dp2px(14f))
                    .append("无广告烦扰")
                    .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.wi_8cffffff))
                    .setFontSize(SizeUtils.dp2px(10f))
                    .create()
            }
        }
    }

    /**
     * Inflates one menu row with no parent; renderMenu supplies its layout params when adding it.
     * The click action comes from index, not from the row's position: 0 opens a web page of type
     * 2, 1 contacts support, 2 opens the settings activity on its about-us page, 3 opens
     * subscription management, and 4 opens member query. Any other index does nothing.
     */
    private fun createMenuItemView(title: String, @DrawableRes res: Int, index: Int): View {
        val split = LayoutInflater.from(context).inflate(R.layout.wi_item_container_child, null)
        val itemBinding = split.binding(WiItemContainerChildBinding::class.java)
        itemBinding.icon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), res))
        itemBinding.title.text = title
        itemBinding.menuItem.setOnClickListener {
            when (index) {
                0 -> {
                    WebProvider.openWebPage(requireContext(), 2)
                }
                1 -> {
                    Navigator.contactCustomerService(requireContext())
                }
                2 -> {
                    RouterUtils.navigate(this, "/widget/activity/WiSettingActivity", bundleOf("page" to "WiAboutUsFragment"), false)
                }
                3 -> {
                    Navigator.openSubscriptionManagement(requireContext(), this)
                }
                4 -> {
                    Navigator.openMemberQuery(requireContext(), this)
                }
            }
        }
        return split
    }

    /**
     * Returning true makes this screen require a signed-in user.
     */
    override fun isLoginRequired(): Boolean {
        return true
    }

    /**
     * Click listeners are attached before any async check runs, so the header views respond even
     * before the menu and panel callbacks arrive.
     */
    override fun setupView() {
        super.setupView()
        listenClickEvents()
        initMenuItems()
        Navigator.checkAdvantage(requireActivity(), object : Navigator.ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                when (result) {
                    true -> {
                        mBinding.advantage.shown = true
                    }
                    else -> {
                        mBinding.advantage.shown = false
                    }
                }
            }
        })
    }

    /**
     * Three fixed entries come first, and conditional entries are appended from callbacks. The
     * order in which the callbacks fire therefore decides the order of the lower rows.
     */
    private fun initMenuItems() {
        menuItems.clear()
        menuItems.add(WiItemInfo("组件教程", R.mipmap.wi_ic_my_widget2, 0))
        menuItems.add(WiItemInfo("联系客服", R.mipmap.wi_ic_my_widget3, 1))
        menuItems.add(WiItemInfo("关于我们", R.mipmap.wi_ic_my_widget4, 2))
        // When another account is bound, both the subscription and membership checks run. In this
        // branch only the membership callback calls renderMenu.
        if (Navigator.bindOtherAccount(requireContext())) {
            Navigator.checkSubscription(requireActivity(), object : Navigator.ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result)
                        menuItems.add(WiItemInfo("订阅管理", R.mipmap.wi_ic_my_widget5, 3))
                }
            })
            // 菜单在会员检查回调后刷新
            Navigator.checkAdvantage(requireActivity(), object : Navigator.ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result)
                        menuItems.add(WiItemInfo("会员查询/退订", R.mipmap.wi_ic_my_widget5, 4))
                    renderMenu()
                }
            })
        } else {
            // Without a bound account only the subscription check runs. The menu is rendered from
            // its callback whether or not the entry was added, so the three fixed rows always
            // appear.
            Navigator.checkSubscription(requireActivity(), object : Navigator.ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (result)
                        menuItems.add(WiItemInfo("订阅管理", R.mipmap.wi_ic_my_widget5, 3))
                    renderMenu()
                }
            })
        }
    }

    /**
     * Rebuilds the container from scratch and chains the rows vertically at 52dp each. The first
     * row gets topToBottom = -1, which ConstraintLayout treats as unset. Each later row is
     * attached below the previous row's generated id. For three rows A, B, C: A has no top
     * constraint, B sits below A, and C sits below B. leftToLeft = 0 is ConstraintLayout's parent
     * id.
     */
    private fun renderMenu() {
        mBinding.container.removeAllViews()
        var viewId = -1
        menuItems.forEachIndexed { index, item ->
            val itemView = createMenuItemView(item.title, item.icon, item.index)
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52f))
            //设置View的ID
            itemView.id = View.generateViewId()
            //左侧对齐父布局 顶部接在上一个View下方
            layoutParams.leftToLeft = 0
            layoutParams.topToBottom = viewId
            //保存当前viewId 作为下一个View的顶部参考
            viewId = itemView.id
            mBinding.container.addView(itemView, layoutParams)
        }
    }

    /**
     * Routes five header views to onClick, which tells them apart by identity.
     */
    private fun listenClickEvents() {
        mBinding.apply {
            login.setOnClickListener(this@WiMineFragment)
            containWidget.setOnClickListener(this@WiMineFragment)
            containWidget2.setOnClickListener(this@WiMineFragment)
            setting.setOnClickListener(this@WiMineFragment)
            advantage.setOnClickListener(this@WiMineFragment)
        }
    }

    /**
     * Compares the clicked view by reference against the bound views. Views not listed here fall
     * through to the empty else branch after the base class has handled the click.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.containWidget -> {
                RouterUtils.navigate(this, "/widget/activity/WiMyWidgetActivity", null, false)
            }

            mBinding.containWidget2 -> {
                RouterUtils.navigate(this, "/widget/activity/WiThemeMineActivity", null, false)
            }

            mBinding.setting -> {
                RouterUtils.navigate(this, "/widget/activity/WiSettingActivity", bundleOf("page" to "WiSettingFragment"), false)
            }

            mBinding.advantage -> {
                // Opens the member page tagged with this page's function name and id, using the
                // builder's values as given.
                Navigator.openMemberPage(requireActivity(), BizMemberBean.Builder().setFunctionPage("我的页面").setFunction("我的页面").setFunctionId(1301).build())
            }

            mBinding.login -> {
                Navigator.startLogin(requireContext(), 2)
            }

            else -> {
            }
        }
    }

    /**
     * Slides animCursor horizontally by the full screen width. The listener shows the cursor when
     * the animation starts and hides it when it ends.
     */
    private fun startCursorAnimation() {
        val translateAnimation =
            TranslateAnimation(
                0f,
                ScreenUtils.getScreenWidth().toFloat(),
                0f,
                0f
            )
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mBinding.animCursor.visible = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                mBinding.animCursor.visible = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // With fillAfter false, the view snaps back to its layout position once the animation
        // finishes; it is also hidden at that point.
        translateAnimation.fillAfter = false
        translateAnimation.duration = 1000
        mBinding.animCursor.startAnimation(translateAnimation)
    }

    /**
     * Runs again on every resume, so the sweep replays each time the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        startCursorAnimation()
    }
}

/*
 * Shows a centered popup with a background and two button images loaded from URLs, and tells a
 * listener which button was tapped. onCreate reads the URLs once, so URLs set after it runs are
 * never loaded. Each button dismisses the popup first and notifies the listener only after
 * dismissal ends.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elvivan.module.common_new.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 权益不足时的选择弹窗：左按钮看激励视频解锁，右按钮开通会员。三张图来自场景 1027 的路由参数。
 */
class VIPOpenRewardAdvXPopup(context: Context) : CenterPopupView(context) {

    interface OnVIPOpenRewardAdvXPopupListener {
        fun onLeftButtonClick()
        fun onRightButtonClick()
    }

    private var listener: OnVIPOpenRewardAdvXPopupListener? = null
    private var bgUrl: String? = null
    private var leftUrl: String? = null
    private var rightUrl: String? = null

    fun setImagesUrl(bgUrl: String?, leftUrl: String?, rightUrl: String?) {
        this.bgUrl = bgUrl
        this.leftUrl = leftUrl
        this.rightUrl = rightUrl
    }

    fun setListener(listener: OnVIPOpenRewardAdvXPopupListener?) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_vip_open_reward_adv

    override fun onCreate() {
        super.onCreate()
        load(R.id.bg_image, bgUrl)
        // The listener is read only after dismissal ends, so a later setListener call still
        // applies.
        load(R.id.left_button, leftUrl).setOnClickListener { dismissWith { listener?.onLeftButtonClick() } }
        load(R.id.right_button, rightUrl).setOnClickListener { dismissWith { listener?.onRightButtonClick() } }
    }

    private fun load(id: Int, url: String?): ImageView {
        val view = popupImplView.requireViewById<ImageView>(id)
        // A null or empty URL skips loading and leaves the layout's own image. The view is still
        // returned so its click listener gets wired.
        if (!url.isNullOrEmpty()) Glide.with(view).load(url).into(view)
        return view
    }
}

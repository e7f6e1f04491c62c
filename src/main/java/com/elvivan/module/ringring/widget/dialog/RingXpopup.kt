/*
 * Centered XPopup dialog showing one image. Tapping the image reports true and the close button
 * reports false to the callback set by setRingOpenBlock, and both dismiss the dialog. imageUrl may
 * be set before or after creation, because onCreate binds the layout and calls updateUI, and later
 * assignments reload the image.
 */
package com.elvivan.module.ringring.widget.dialog

import android.content.Context
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.databinding.RrXpopupRingBinding
import com.lxj.xpopup.core.CenterPopupView
import image.ImageLoader

class RingXpopup(context: Context) : CenterPopupView(context) {

    // 图片 URL
    var imageUrl: String? = null
        set(value) {
            field = value
            updateUI()
        }

    // 结果回调（点击图片返回 true，点击另一按钮返回 false）
    private var openCallback: ((Boolean) -> Unit)? = null

    private var binding: RrXpopupRingBinding? = null

    override fun getImplLayoutId() = R.layout.rr_xpopup_ring

    override fun onCreate() {
        super.onCreate()
        binding = RrXpopupRingBinding.bind(popupImplView)
        binding?.apply {
            // 图片点击事件
            image.setOnClickListener {
                openCallback?.invoke(true)
                dismiss()
            }
            // 关闭按钮点击事件
            close.setOnClickListener {
                openCallback?.invoke(false)
                dismiss()
            }
        }
        updateUI()
    }

    fun setRingOpenBlock(block: (Boolean) -> Unit) {
        openCallback = block
    }

    /**
     * Does nothing until onCreate has set binding, so an earlier imageUrl is only stored.
     */
    fun updateUI() {
        binding?.apply {
            ImageLoader.load(image, imageUrl)
        }
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}

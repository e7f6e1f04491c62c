/*
 * Shows a centred payment prompt with an image, a choice between two payment methods and a
 * 30-minute countdown shown as minutes, seconds and hundredths. payType starts at 2. Tapping a
 * method row sets it to 1 or 2, and updateSelection marks the matching row as selected. The pay
 * button reports (true, payType) to the listener without dismissing, while the close button
 * dismisses first and then reports (false, payType). The timer is created and started in onCreate
 * and cancelled in onDestroy, where the listener is also cleared.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import app.permission.aspect.Permissions as CheckPermission
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.VipXpopupShortcutBinding
import com.lxj.xpopup.core.CenterPopupView
import image.ImageLoader

class VipShortCutXpopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var binding: VipXpopupShortcutBinding? = null

    private var payType: Int = 2  //默认支付宝支付
    /**
     * The Boolean is true for the pay button and false for close; the Int is the current payType.
     */
    private var startPayClickListener: ((Boolean, payType: Int) -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Must be set before onCreate, because the image is loaded only there.
     */
    private var xpopupImage: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.vip_xpopup_shortcut
    }

    fun setOnStartPayClickListener(listener: ((Boolean, payType: Int) -> Unit)? = null) {
        this.startPayClickListener = listener
    }

    fun setXPopupImage(image: String?) {
        this.xpopupImage = image
    }

    override fun onCreate() {
        super.onCreate()
        val binding = VipXpopupShortcutBinding.bind(popupImplView)
        binding.xpopupClose.setOnClickListener(this)
        binding.wxPayLayout.setOnClickListener(this)
        binding.aliPayLayout.setOnClickListener(this)
        binding.startPay.setOnClickListener(this)
        ImageLoader.load((binding.xpopupImage), xpopupImage)

        this.binding = binding

        // Called after the binding field is assigned, because updateSelection reads that field;
        // called earlier, it would leave both rows unselected.
        updateSelection()
        // 30 * 60 * 1000 = 1,800,000 ms, ticking every 10 ms to match the hundredths field.
        this.countDownTimer = CountDownTimer(null, millisInFuture = 30 * 60 * 1000, countDownInterval = 10).apply {
            listener = object : CountDownTimer.TimerListener {
                override fun onTickTime(time: Long) {
                    // For a tick value of 1,234,567 this gives hundredths 567 / 10 = 56, seconds
                    // 1234 % 60 = 34 and minutes 20 % 60 = 20, so the display reads 20:34:56.
                    val millisecond = (time % 1000) / 10
                    val second = (time / 1000) % 60
                    val minute = (time / 1000 / 60) % 60

                    this@VipShortCutXpopup.binding?.apply {
                        // Single digits get a leading zero so each field stays two characters
                        // wide, e.g. 5 becomes 05.
                        countDownMinute.text = if (minute < 10) "0${minute}" else minute.toString()
                        countDownSecond.text = if (second < 10) "0${second}" else second.toString()
                        countDownMillisecond.text = if (millisecond < 10) "0${millisecond}" else millisecond.toString()
                    }

                }

                override fun onFinish() {
                    countDownTimer?.cancel()
                }
            }
        }
        countDownTimer?.start()
    }

    @CheckPermission
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.xpopup_close -> {
                // Dismisses first and then reports false with the last chosen payType.
                dismissWith {
                    startPayClickListener?.invoke(false, payType)
                }
            }
            R.id.wx_pay_layout -> {
                payType = 1
                updateSelection()
            }
            R.id.ali_pay_layout -> {
                payType = 2
                updateSelection()
            }
            R.id.start_pay -> {
                // The popup stays open here; only the close path dismisses it.
                startPayClickListener?.invoke(true, payType)
            }
        }

    }

    /**
     * For payType 1 or 2 exactly one row is selected; any other value clears both rows. This does
     * nothing while binding is still null.
     */
    private fun updateSelection() {
        binding?.apply {
            wxPayLayout.isSelected = payType == 1
            aliPayLayout.isSelected = payType == 2

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write into the views after teardown.
        countDownTimer?.cancel()
        setOnStartPayClickListener(null)
    }
}

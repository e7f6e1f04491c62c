/*
 * Shows a dialog holding a time wheel that is built in code, and hands the chosen hour, minute and
 * second to the caller's listener when the user confirms. onCreateDialogView inflates and binds
 * the layout, creates and configures the wheel, and sets the dialog's width, height share,
 * outside-cancel and animation. Callers get an instance from newInstance and set listener before
 * showing it. Cancel closes the dialog without calling the listener.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiTimePickViewDialogBinding
import com.talnovex.androidacts.implement_module_widget.widget.views.WiTimeWheelLayout
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import listener.OnTimePickedListener
import viewbinding.ViewBindingHelper

class WiTimePickDialog : BaseDialogFragment() {

    /**
     * Stays null until onCreateDialogView runs, and is read again on confirm to get the current
     * selection.
     */
    var wheelLayout: WiTimeWheelLayout? = null
    var listener: OnTimePickedListener? = null
    override fun onCreateDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_time_pick_view_dialog, container, false)
        val binding: WiTimePickViewDialogBinding = ViewBindingHelper.bind(view, WiTimePickViewDialogBinding::class.java)
        // 添加时间轮布局
        wheelLayout = WiTimeWheelLayout(view.context)
        wheelLayout!!.setCurvedEnabled(true) // 是否弯曲
        wheelLayout!!.setCyclicEnabled(true) // 是否循环
        wheelLayout!!.setCurvedMaxAngle(90) // 弯曲的角度
        wheelLayout!!.setItemSpace(SizeUtils.dp2px(50f)) // 条目间距
        // Removes whatever the inflated layout placed in the container, so the new wheel is its
        // only child.
        binding.wheelContainer.removeAllViews()
        binding.wheelContainer.addView(wheelLayout)
        // The dialog spans the full screen width, while its height is given as a percentage value
        // of 80.
        width = ScreenUtils.getScreenWidth()
        heightPercent = 80
        setCanceledOutside(true)
        setAnimStyle(R.style.wi_bottomToTopAnim)
        // 监听点击事件
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        return view
    }

    /**
     * 确认
     * @param view [View]
     */
    private fun onConfirmClick(view: View) {
        val hour = wheelLayout?.getSelectedHour()
        val minute = wheelLayout?.getSelectedMinute()
        val second = wheelLayout?.getSelectedSecond()
        // The listener gets the three selected values only if one has been set, and the dialog
        // closes in either case.
        listener?.onTimePicked(hour!!, minute!!, second!!)
        dismiss()
    }

    /**
     * 取消
     * @param view [View]
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(): WiTimePickDialog {
            return WiTimePickDialog()
        }
    }

}

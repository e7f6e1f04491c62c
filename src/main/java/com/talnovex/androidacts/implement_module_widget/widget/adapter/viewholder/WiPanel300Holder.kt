/*
 * Shows a panel widget with battery level, total internal storage and Wi-Fi state, and keeps those
 * values current after binding. initView reads the starting values into fields, registers this
 * holder with ListCallback and AdFloatingHost, and obtains the view binding. Connection and
 * battery callbacks update the cached fields and, once an info has been bound, write into that
 * info and ask editUpCallbacks to refresh the matching view. bindData and bindPreview copy the
 * cached values into the incoming info before handing it on. The style update methods pass the
 * info and the matching view from the binding to editUpCallbacks.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import floating.AdFloatingHost
import floating.StateReceiver.IntentFilterProvider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ConvertUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPanel300TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

import app.widget.WidgetSizes.WidgetDpSizes

import home.ListCallback

import ext.setTicking

import viewbinding.getBinding

class WiPanel300Holder(view: View, context: Context) :
    WiUpBaseHolder<WiEditUpInfo>(view, context),
    AdFloatingHost.Callback,
    IntentFilterProvider {

    /**
     * Null until initView runs, so every view access goes through a safe call; before that,
     * callbacks get null views and the icon and tint updates do nothing.
     */
    private var binding: WiItemPanel300TabBinding? = null
    /**
     * Set only by bindData, never by bindPreview, so live updates reach only the info bound for
     * editing.
     */
    private var editInfo: WiEditUpInfo? = null

    //电量
    private var cutBettery: Int = 0

    //容量
    private var capacity: String? = ""

    //网络连接状态，"1"为已连接
    private var isClick: String = "0"

    override fun onDisconnected(context: Context) {
        setClick(false)
    }

    override fun onConnected(context: Context) {
        setClick(true)
    }

    /**
     * Stores the flag as "1" or "0" in the field and in editInfo when one exists; updateStateIcon
     * is called even when editInfo is null.
     */
    fun setClick(isClick: Boolean) {
        this.isClick = if(isClick){
            "1"
        } else {
            "0"
        }
        editInfo?.click = this.isClick
        editUpCallbacks().updateStateIcon(widgetType(), editInfo, binding?.ivWifi)
    }

    override fun onBatteryChanged(context: Context, fl: Float, count: Int) {
        // Before any bind there is no info to update. The level is cached here, so the next
        // bind uses the latest value.
        cutBettery = fl.toInt()
        val editInfo = editInfo ?: return
        editInfo.subTitle = "${fl.toInt()}%"
        // The subtitle uses the truncated level, so 57.9 shows as "57%".
        editUpCallbacks().updateSubTitle(widgetType(), this.editInfo, binding?.subTitle)
        //变更电池电量icon
        updateBatteryIcon(fl.toInt())
    }

    //变更电池电量icon
    fun updateBatteryIcon(cutBettery: Int) {
        val binding = binding ?: return
        // The first matching range wins, so 95 falls in 60..95 and gets the 80 icon, and only 96
        // to 100 get the 100 icon. A value below 0 or above 100 matches no branch and leaves the
        // current image.
        when (cutBettery) {
            in 0..19 -> {
                binding.ivBattery.setImageResource(R.mipmap.wi_battery_20)
            }
            in 20..39 -> {
                binding.ivBattery.setImageResource(R.mipmap.wi_battery_40)
            }
            in 40..59 -> {
                binding.ivBattery.setImageResource(R.mipmap.wi_battery_60)
            }
            in 60..95 -> {
                binding.ivBattery.setImageResource(R.mipmap.wi_battery_80)
            }
            in 95..100 -> {
                binding.ivBattery.setImageResource(R.mipmap.wi_battery_100)
            }
        }
    }

    override fun updateBgColor(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgColor(widgetType(), info, binding?.bgView)
    }

    override fun updateBgBorder(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgBorder(widgetType(), info, binding?.bgView)
    }

    override fun updateBgCorner(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgCorner(widgetType(), info, binding?.bgView)
    }

    override fun updateBgAlpha(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgAlpha(widgetType(), info, binding?.bgView)
    }

    /**
     * Image, gradient and blur also pass the border view, unlike the colour, border, corner and
     * alpha updates above.
     */
    override fun updateBgImage(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgImage(widgetType(), info, binding?.bgView, binding?.bgBorderView)
    }

    override fun updateBgGradient(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgGradient(widgetType(), info, binding?.bgView, binding?.bgBorderView)
    }

    override fun updateBgBlur(info: WiEditUpInfo?) {
        editUpCallbacks().updateBgBlur(widgetType(), info, binding?.bgView, binding?.bgBorderView)
    }

    /**
     * Any other type is ignored. The cached values overwrite subTitle, content and click, so
     * whatever the info carried there is replaced; with a level of 57 the subtitle becomes "57%"
     * and the 60 icon is shown.
     */
    override fun bindData(info: Any?) {
        if (info !is WiEditUpInfo) {
            return
        }
        info.subTitle = "${cutBettery}%"
        info.content = "容量:$capacity"
        info.click = isClick

        //变更电池电量icon
        updateBatteryIcon(cutBettery)
        //用标题颜色给电池图标着色
        applyTintColor(info.titleColor)

        // The info is stored only after its fields are filled in. Until the first bind, battery
        // events only cache the level, and network events only update the cached flag.
        editInfo = info

        // Without a binding the delegate is skipped, but the info has already been stored, so
        // later events still update it.
        binding?.let {
            editUpCallbacks().bindData(widgetType(), info, it)
        }
    }

    /**
     * Fills the info the same way as bindData but does not keep it, so later battery or network
     * events do not change the preview.
     */
    override fun bindPreview(info: WiEditUpInfo?) {
        if (null == info) {
            return
        }
        info.subTitle = "${cutBettery}%"
        info.content = "容量:$capacity"
        info.click = isClick

        //变更电池电量icon
        updateBatteryIcon(cutBettery)
        //用标题颜色给电池图标着色
        applyTintColor(info.titleColor)

        //固定显示时间
        binding?.let {
            // Both clock views have ticking turned off, and the time text is set to a fixed value
            // for the preview.
            it.tvNyrx.setTicking(false)
            it.tvTime.text = "19:30"
            it.tvTime.setTicking(false)
        }
        // The binding is passed even if it is still null.
        previewCallbacks().bindPreview(widgetType(), info, binding)
    }

    override fun updateVipTag(info: WiEditUpInfo?) {
        editUpCallbacks().updateVipTag(widgetType(), info, binding?.vipTag)
    }

    override fun initView() {
        // Registered before the level is read, and the level is then read once directly so the
        // first bind has a value without waiting for an event.
        ListCallback.register(this)
        //获得电池电量
        cutBettery = ListCallback.getBatteryLevel(context)
        //容量
        capacity = ConvertUtils.byte2FitMemorySize(SDCardUtils.getInternalTotalSize(), 0)
        //网络连接状态
        isClick = if (NetworkUtils.isWifiConnected()) {
            "1"
        } else {
            "0"
        }
        // 通过 ViewBinding 绑定布局
        binding = itemView.getBinding(WiItemPanel300TabBinding::class.java)
        // getInstance may return null; then this holder is not added as a callback.
        val instance = AdFloatingHost.getInstance()
        instance?.addCallback(this)
        // Only type 300 resizes the container to the panel dimensions; other types keep the
        // layout's size.
        if (widgetType() == 300) {
            binding?.container?.let {
                it.layoutParams.width = WidgetDpSizes.WidgetDpSizesHolder.panelWidth
                it.layoutParams.height = WidgetDpSizes.WidgetDpSizesHolder.panelHeight
            }
        }
    }

    override fun updateAvatar(info: WiEditUpInfo?) {
        editUpCallbacks().updateAvatar(widgetType(), info, binding?.avatar)
    }

    override fun updateTitleText(info: WiEditUpInfo?) {
        editUpCallbacks().updateTitleText(widgetType(), info, binding?.title)
    }

    override fun updateTitleSize(info: WiEditUpInfo?) {
        editUpCallbacks().updateTitleSize(widgetType(), info, binding?.title)
    }

    /**
     * Applies the text colour to five text views, refreshes the Wi-Fi icon, then tints the battery
     * icon with the title colour.
     */
    override fun updateTextColor(info: WiEditUpInfo?) {
        with(editUpCallbacks()) {
            updateTextColor(widgetType(), info, binding?.title)
            updateTextColor(widgetType(), info, binding?.subTitle)
            updateTextColor(widgetType(), info, binding?.tvTime)
            updateTextColor(widgetType(), info, binding?.tvCapacity)
            updateTextColor(widgetType(), info, binding?.tvNyrx)
            updateStateIcon(widgetType(), info, binding?.ivWifi)
        }
        applyTintColor(info?.titleColor)
    }

    /**
     * A null or blank colour, or a missing binding, leaves the tint unchanged. Otherwise the
     * string must be in a form Color.parseColor accepts, such as "#FF0000", or it throws
     * IllegalArgumentException.
     */
    fun applyTintColor(tintColor: String?) {
        tintColor?.takeIf { it.isNotBlank() }?.let { color ->
            binding?.let { binding ->
                val colorInt = Color.parseColor(color)
                val colorStateList = ColorStateList.valueOf(colorInt)

                binding.ivBattery.imageTintList = colorStateList

            }
        }
    }
}

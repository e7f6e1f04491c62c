/*
 * Shows a battery charge card in a RecyclerView list, with two registered item types of which only
 * type 0 gets data bound. Full binds and "updateBattery" partial binds both read the current level
 * from BatteryMonitor into a progress bar and a percent label. For items whose fromType is "Lock",
 * the full bind also shows and wires a sound toggle, a settings panel, a voice switch and a
 * replace button that opens WiChargeActivity through ARouter.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.core.BatteryMonitor
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiFloatChargeInfo
import ext.setVisible
import router.ARouterHolder
import report.ChargeReporter
import com.alibaba.android.arouter.core.LogisticsCenter
import app.core.AppSettings as LogUtils
import viewbinding.ViewBindingHelper

class WiFloatChargeAdapter : BaseMultiItemQuickAdapter<WiFloatChargeInfo, BaseViewHolder>() {
    /**
     * Set by the host to receive sound-toggle clicks; the call is null-safe, so clicks still
     * update state when it is unset.
     */
    var listener: OnVoiceToggleListener? = null

    init {
        addItemType(
            0,
            R.layout.wi_float_charge_view
        )
        
        // Type 1 inflates its own layout, but convert never binds data into it.
        addItemType(
            1,
            R.layout.wi_float_charge_view_transtract
        )
    }

    override fun convert(holder: BaseViewHolder, item: WiFloatChargeInfo) {
        if (holder.itemViewType == 0) {
            setChargeViewData(
                ViewBindingHelper.getBinding(holder.itemView, WiFloatChargeViewBinding::class.java),
                item
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: WiFloatChargeInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the first payload is inspected; any other payload, or a type 1 item, leaves the
        // view as the last full bind set it.
        if ("updateBattery" == payloads[0] && holder.itemViewType == 0) {
            // Only the battery level is refreshed for this payload
            val chargeBinding = ViewBindingHelper.getBinding(holder.itemView, WiFloatChargeViewBinding::class.java)
            val batteryLevel = BatteryMonitor.getBatteryPercent(context).toInt()
            chargeBinding.progressBar.progress = batteryLevel
            chargeBinding.tvPercent.text = "$batteryLevel%"
        }
    }

    private fun setChargeViewData(chargeBinding: WiFloatChargeViewBinding, chargeInfo: WiFloatChargeInfo?) {
        // This is the same level read as the partial update, so a full bind and an updateBattery
        // refresh show the same value.
        val batteryLevel = BatteryMonitor.getBatteryPercent(context).toInt()
        chargeBinding.progressBar.progress = batteryLevel
        chargeBinding.tvPercent.text = "$batteryLevel%"

        // "Lock" items show the sound, setting and replace controls and wire them below; other
        // items hide them and skip the wiring.
        if ("Lock" == chargeInfo!!.fromType) {
            chargeBinding.ivSoundSwitch.setVisible(true)
            chargeBinding.ivSetting.setVisible(true)
            chargeBinding.tvReplace.setVisible(true)
        } else {
            chargeBinding.ivSoundSwitch.setVisible(false)
            chargeBinding.ivSetting.setVisible(false)
            chargeBinding.tvReplace.setVisible(false)
            return
        }

        // The selected state mirrors the item's hasVoice; each click flips it, stores it back into
        // the item so rebinding keeps it, and passes it to LogUtils.saveVoiceSelected.
        chargeBinding.ivSoundSwitch.isSelected = chargeInfo.hasVoice
        chargeBinding.ivSoundSwitch.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            chargeInfo.hasVoice = v.isSelected
            LogUtils.saveVoiceSelected(v.isSelected)
            listener?.onVoiceToggle(!v.isSelected)
        }

        // The settings icon toggles the panel open or closed, while btnSetting can only close it.
        chargeBinding.ivSetting.setOnClickListener { chargeBinding.setting.setVisible(chargeBinding.setting.visibility != View.VISIBLE) }
        chargeBinding.btnSetting.setOnClickListener {
            if (chargeBinding.setting.visibility == View.VISIBLE) {
                chargeBinding.setting.setVisible(false)
            }
        }

        // The switch starts from LogUtils.isVoiceOn(), separate from the item's hasVoice, and each
        // change is saved with saveVoiceSwitch.
        chargeBinding.switchVoice.isChecked = LogUtils.isVoiceOn()
        chargeBinding.switchVoice.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            chargeBinding.switchVoice.isChecked = isChecked
            LogUtils.saveVoiceSwitch(isChecked)
        }

        chargeBinding.tvReplace.setOnClickListener {
            val uri = ARouterHolder.getInstance().build("/widget/activity/WiChargeActivity")
            // completion resolves the route path to its destination class, which the plain Intent
            // below needs.
            LogisticsCenter.completion(uri)
            val clz = uri.destination
            val intent = Intent(context, clz)
            // NEW_TASK lets startActivity succeed when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            ChargeReporter.reportOpen()
        }
    }

    /**
     * Being a fun interface, it lets callers assign listener with a lambda.
     */
    fun interface OnVoiceToggleListener {
        fun onVoiceToggle(check: Boolean)
    }
}

/*
 * Shows two toggles, notification push and the ad switch, whose selected state mirrors flags held
 * by SwitchConfigManager. initView reads both flags once and wires the clicks. onClick flips the
 * stored flag and then reads it back to set the view, so the view shows what the manager returns
 * rather than a locally negated value. The window is marked secure unless debug mode or a test
 * channel is on.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import app.permission.aspect.Permissions as Permission
import app.media.SwitchConfigManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityPureModeBinding

import toast.Toast2

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/PureModeActivity")
class PureModeActivity : BaseBindingActivity<ActivityPureModeBinding>() {
    fun initView() {
        addOnClickListener(mBinding.noticePush, mBinding.adSwitch)
        mBinding.noticePush.isSelected = SwitchConfigManager.isNoticePushEnabled()
        mBinding.adSwitch.isSelected = SwitchConfigManager.isAdSwitchEnabled()
    }

    @Permission
    override fun onClick(v: View) {
        when (v.id) {
            R.id.notice_push -> {
                // Writes the negation of the stored value, then re-reads it for the view's
                // selected state.
                SwitchConfigManager.setNoticePush(!SwitchConfigManager.isNoticePushEnabled())
                mBinding.noticePush.isSelected = SwitchConfigManager.isNoticePushEnabled()
            }

            R.id.ad_switch -> {
                SwitchConfigManager.setAdSwitch(!SwitchConfigManager.isAdSwitchEnabled())
                mBinding.adSwitch.isSelected = SwitchConfigManager.isAdSwitchEnabled()
                // The toast appears only when the flag reads true after the toggle.
                if (SwitchConfigManager.isAdSwitchEnabled()) {
                    Toast2.show("关闭广告功能将在重新启动APP后生效")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SwitchConfigManager.isDebugMode() && !SwitchConfigManager.isTestChannel()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window. It is added only
            // when neither debug mode nor a test channel is on.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setBaseTitleName("纯净模式")
        initView()
    }
}

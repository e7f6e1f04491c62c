/*
 * Hosts a Unicorn customer-service chat fragment inside this activity. The group id comes from
 * mServiceGroup, filled through ARouter's Autowired injection. openServiceChat builds a
 * ConsultSource, asks Unicorn for a ServiceMessageFragment and places it in
 * fragment_container_view. If no fragment is returned, the activity shows a toast and closes. The
 * window is secured outside debug mode and test channels, and the immersion bar is set to react to
 * the soft keyboard.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityServiceImBinding
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment

import annotation.InjectField

import app.media.SwitchConfigManager
import toast.Toast2

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/ServiceIMActivity")
class ServiceIMActivity : BaseBindingActivity<ActivityServiceImBinding>() {
    /**
     * Filled from the route parameter named serviceGroup. A non-empty value must be a numeric
     * string, because openServiceChat converts it with toLong, which throws on anything else.
     */
    @JvmField
    @Autowired(name = "serviceGroup")
    @InjectField
    var mServiceGroup: String? = null
    @JvmField
    var serviceFragment: ServiceMessageFragment? = null
    fun openServiceChat() {
        val consultSource = ConsultSource(null, "联系客服", null)

        // Falls back to the default group when no group id was passed
        consultSource.groupTmpId =
            if (mServiceGroup.isNullOrEmpty()) 483193481L else mServiceGroup!!.toLong()
        serviceFragment = Unicorn.newServiceFragment(
                    /* title = */
                    "在线客服", /* source = */
                    consultSource,
                    null
                )
        // When the SDK returns no fragment, the user is told and the activity finishes. The return
        // keeps the transaction below from running with a null fragment.
        if (null==serviceFragment){
            Toast2.show("暂时无法联系客服")
            finish()
            return
        }
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace proceed even after state was saved. Any
        // exception from the transaction is only printed, which leaves the container empty while
        // the activity stays open.
        try {
            fragmentTransaction.replace(R.id.fragment_container_view, serviceFragment!!)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SwitchConfigManager.isDebugMode() && !SwitchConfigManager.isTestChannel()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this, false).apply {
            // keyboardEnable(true) has ImmersionBar adjust the layout when the soft keyboard
            // opens, so the chat input is not hidden behind it.
            keyboardEnable(true)
        }.init()

        setBaseTitleName("在线客服")
        openServiceChat()
    }
}

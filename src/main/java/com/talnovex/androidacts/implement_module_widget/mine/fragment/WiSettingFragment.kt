/*
 * Builds a settings list at run time: onCreateView inflates the layout and wires the back arrow,
 * then setupPage adds text rows through addRow and sets up the logout button. Logging out calls
 * Navigator.logout and waits on LoginProvider's logout state, and the host activity closes on
 * either outcome.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.Navigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.export_module_widget.provider.LoginProvider
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSettingBinding
import ext.setVisible
import listener.ResultListener
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import router.RouterUtils

/**
 * The settings page: the service agreement, the privacy policy, about us, and logging out (for an
 * account with a mobile number), after which the device's tourist is signed in.
 */
@Route(path = "/widget/fragment/WiSettingFragment")
open class WiSettingFragment : Fragment() {
    /**
     * Set in onCreateView before setupPage runs; setupPage and addRow both read it, so calling
     * either earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: WiFragmentSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WiFragmentSettingBinding.inflate(inflater, container, false)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                requireActivity().finish()
            }
        })
        setupPage()
        return binding.root
    }

    open fun setupPage() {
        binding.titleBar.setTitle("设置")
        // Rows appear in the order addRow is called; CODE_0 and CODE_1 choose which agreement page
        // WebProvider opens.
        addRow("用户协议") { WebProvider.openWebPage(requireContext(), WebProvider.WebConstants.CODE_0) }
        addRow("隐私政策") { WebProvider.openWebPage(requireContext(), WebProvider.WebConstants.CODE_1) }
        addRow("关于我们") {
            RouterUtils.navigate(this, "/widget/activity/WiSettingActivity", bundleOf("page" to "WiAboutUsFragment"))
        }
        binding.loginOut.text = "退出登录"
        // Shown only when Navigator.bindOtherAccount returns true for this context; otherwise the
        // button stays hidden.
        binding.loginOut.setVisible(Navigator.bindOtherAccount(requireContext()))
        binding.loginOut.setOnClickListener {
            Navigator.logout(requireContext())
            // 退出后同启动时一样以游客登录，登录事件让我的页显示该游客
            LoginProvider.observeLogoutState(requireContext(), this, object : ResultListener<String> {
                override fun onSuccess(result: String) {
                    // Posted before finish; MineServiceImpl.registerLoginObserver answers this
                    // code by reloading the user info.
                    EventBus.getDefault().post(EventBusMessageEvent("EventLogin_1"))
                    requireActivity().finish()
                }

                // On failure the activity also closes, but no login event is posted, so no user
                // refresh follows.
                override fun onError(t: Throwable) = requireActivity().finish()
            })
        }
    }

    fun addRow(title: String, onClick: ((View) -> Unit)?): TextView {
        val row = TextView(requireContext()).apply {
            text = title
            textSize = 15f
            // Padding is 16dp on every side, converted to pixels: at density 3 that is 48px.
            val padding = SizeUtils.dp2px(16f)
            setPadding(padding, padding, padding, padding)
            // A null onClick leaves the row without a listener, so it only shows text.
            onClick?.let { setOnClickListener(it) }
        }
        binding.llContainer.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return row
    }
}

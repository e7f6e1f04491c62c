/*
 * Builds a help menu in code: a title bar and three SettingBar rows, each opening a route through
 * navigate. The two agreement rows open AgreementActivity with type 1 and type 2, which pick its
 * title and page. The left title bar button closes the screen.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.widget.layout.SettingBar
import router.navigate

/** 帮助与服务：在线客服，以及用户协议、隐私政策 */
@Route(path = "/servicecenter/mine/HelpAndServiceActivity")
class HelpAndServiceActivity : AppCompatActivity(), OnTitleBarListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TitleBar(this).apply {
            title = "帮助与服务"
            setOnTitleBarListener(this@HelpAndServiceActivity)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Rows appear in call order, under the title bar.
        addRow(content, "在线客服") { navigate("/servicecenter/mine/ServiceIMActivity") }
        addRow(content, "用户协议") { navigate("/servicecenter/entrance/AgreementActivity", bundleOf("type" to 1)) }
        addRow(content, "隐私政策") { navigate("/servicecenter/entrance/AgreementActivity", bundleOf("type" to 2)) }
        setContentView(content)
    }

    private fun addRow(content: LinearLayout, label: String, open: () -> Unit) {
        // Pixels per dp, e.g. 3 at density 3, so a row is at least 144 pixels high with 48 pixels
        // of padding on each side.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        content.addView(SettingBar(this).apply {
            setLeftText(label)
            minimumHeight = (48 * dp).toInt()
            setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
            // The listener is on the whole row, so a tap anywhere on it runs open.
            setOnClickListener { open() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }
}

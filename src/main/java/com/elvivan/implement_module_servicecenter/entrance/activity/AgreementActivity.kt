/*
 * Shows one agreement page in a WebView under a title bar, both built in code. onCreate reads the
 * "type" extra, which is 1 when absent, picks the title from it, and loads the address that
 * agreementUrl builds from that type and an optional "businessId" extra. The title bar's left
 * button closes the page.
 */
package com.elvivan.implement_module_servicecenter.entrance.activity

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.info.AppInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import network.HttpConfig

/**
 * 协议页：type 1 用户协议，2 隐私政策，3 订阅协议（businessId 为商品 id）；协议正文由后台接口给出
 */
@Route(path = "/servicecenter/entrance/AgreementActivity")
class AgreementActivity : AppCompatActivity(), OnTitleBarListener {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("type", 1)
        val titleBar = TitleBar(this).apply {
            // Any type other than 2 or 3 gets the type 1 title, but it is still sent unchanged in
            // the address.
            title = when (type) {
                2 -> "隐私政策"
                3 -> "订阅协议"
                else -> "用户协议"
            }
            setOnTitleBarListener(this@AgreementActivity)
        }
        webView = WebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // businessId is read with get and toString, so a number extra works as well as a string.
        // An absent extra gives null, and then no businessId parameter is added.
        webView.loadUrl(agreementUrl(type, intent.extras?.get("businessId")?.toString()))
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    companion object {
        /**
         * Trailing slashes are trimmed from the base URL before the path is joined. Example: type
         * 3 with businessId "42" ends in "&businessId=42". A null or empty businessId adds
         * nothing.
         */
        @JvmStatic
        fun agreementUrl(type: Int, businessId: String?): String =
            HttpConfig.baseUrl.trimEnd('/') + "/open/common/agreement?type=$type" +
                "&tenantCode=${AppInfo.tenantCode()}&productId=${AppInfo.productId()}" +
                "&applicationId=${AppInfo.applicationId()}&channel=${AppInfo.channel()}" +
                (if (businessId.isNullOrEmpty()) "" else "&businessId=$businessId")
    }
}

/*
 * Shows a tutorial page in a WebView under a title bar, both built in code. The page's file name
 * comes from the "path" extra, and the left button closes the page.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import network.HttpConfig

/** 使用教程：组件教程页，path "setAndTheme" 为设置与主题的教程；教程页面由后台的静态文件给出 */
@Route(path = "/servicecenter/mine/CourseActivity")
class CourseActivity : AppCompatActivity(), OnTitleBarListener {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this).apply {
            title = "使用教程"
            setOnTitleBarListener(this@CourseActivity)
        }
        webView = WebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Weight 1 with height 0 gives the WebView all the height left under the title bar.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Example: path "setAndTheme" loads /static/course_setAndTheme.html under the base URL,
        // and no extra loads /static/course.html. Trailing slashes are trimmed from the base
        // first.
        val page = intent.getStringExtra("path")?.let { "course_$it" } ?: "course"
        webView.loadUrl(HttpConfig.baseUrl.trimEnd('/') + "/static/$page.html")
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }
}

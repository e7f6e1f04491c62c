/*
 * A centred popup shows a tip as white, centred text and closes on any tap inside it. The
 * subclasses only fix the tip text, except ChangeFaceCourseXPopup, which also writes false to the
 * change-face course setting each time it is dismissed.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import app.core.AppSettings
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/** 一次性的操作引导：一段说明，点一下关闭 */
open class GuideTipPopup(context: Context, private val tip: String) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        (popupImplView as FrameLayout).addView(TextView(context).apply {
            text = tip
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(48, 48, 48, 48)
        })
        // The tap listener is on the whole content view, so a tap anywhere in it dismisses the
        // popup.
        popupImplView.setOnClickListener { dismiss() }
    }
}

/** 场景页上下滑动切换的引导 */
class ChangeFaceScrollGuideXPopup(context: Context) : GuideTipPopup(context, "上下滑动，查看更多模板")

/** 预览页沉浸式浏览的引导 */
class ImmersivePreviewGuideXPopup(context: Context) : GuideTipPopup(context, "上下滑动切换素材")

/** 预览页的换脸教程：关闭后不再显示 */
class ChangeFaceCourseXPopup(context: Context) : GuideTipPopup(context, "选择一张正脸照片，即可一键换脸") {
    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, whatever closed the popup.
        AppSettings.setShowChangeFaceCourse(false)
    }
}

package com.talnovex.androidacts.implement_module_widget.service

import android.content.Context
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.export_module_widget.service.IWebService
import router.navigate

/**
 * The web page service behind WebProvider: the app's agreement and tutorial pages by code, the same
 * pages the service center opens (0 service agreement, 1 privacy policy, 2 tutorial, 3 tutorial of
 * settings and themes).
 */
@Route(path = "/exportModule/service/WebService")
class WebServiceImpl : IWebService {
    override fun init(context: Context?) {
    }

    override fun openWebPage(context: Context, type: Int) {
        when (type) {
            WebProvider.WebConstants.CODE_0, WebProvider.WebConstants.CODE_1 ->
                context.navigate("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type + 1))
            WebProvider.WebConstants.CODE_2 -> context.navigate("/servicecenter/mine/CourseActivity")
            WebProvider.WebConstants.CODE_3 ->
                context.navigate("/servicecenter/mine/CourseActivity", bundleOf("path" to "setAndTheme"))
        }
    }
}

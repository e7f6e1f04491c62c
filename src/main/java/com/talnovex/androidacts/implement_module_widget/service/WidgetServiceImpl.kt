/*
 * Registers the widget service, whose two entry points both end in WidgetUpdateHelper.updateAll
 * for the given application.
 */
package com.talnovex.androidacts.implement_module_widget.service

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.service.IWidgetService
import com.talnovex.androidacts.implement_module_widget.main.helper.WidgetUpdateHelper

/**
 * The widget module's service: brings the app's home-screen widgets up to date.
 */
@Route(path = "/implementMoudleWidget/service/WidgetService")
class WidgetServiceImpl : IWidgetService {
    override fun init(context: Context?) {
    }

    /**
     * Same as initWidgets: either call runs the full widget update.
     */
    override fun attachWidgetModule(application: Application) = initWidgets(application)

    override fun initWidgets(application: Application) = WidgetUpdateHelper.updateAll(application)
}

/*
 * Declares the ARouter provider that hooks the widget module into the Application and initialises
 * its widgets.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface IWidgetService : IProvider {
    fun attachWidgetModule(application: Application)
    fun initWidgets(application: Application)
}

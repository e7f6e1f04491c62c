/*
 * Widget provider using the wi_widget_base_provider_44 layout with provider index 2 and its own
 * update action; all callback handling comes from WiBaseAppWidgetProvider.
 */
package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

class WiWidgetProvider44 : WiBaseAppWidgetProvider() {
    public override val layoutId: Int
        get() {
            return R.layout.wi_widget_base_provider_44
        }

    override val providerIndex: Int
        get() = 2

    override val updateAction: String?
        get() = "android.appwidget.action.wiWidgetProvider44_Update"
}

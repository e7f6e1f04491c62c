/*
 * Widget provider using the wi_widget_base_provider_22 layout with provider index 0 and its own
 * update action; all callback handling comes from WiBaseAppWidgetProvider.
 */
package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

class WiWidgetProvider22 : WiBaseAppWidgetProvider() {
    public override val layoutId: Int
        get() {
            return R.layout.wi_widget_base_provider_22
        }

    override val providerIndex: Int
        get() = 0

    override val updateAction: String?
        get() = "android.appwidget.action.wiWidgetProvider22_Update"
}

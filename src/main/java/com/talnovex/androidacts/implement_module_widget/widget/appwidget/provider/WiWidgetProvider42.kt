/*
 * Widget provider using the wi_widget_base_provider_42 layout with provider index 1 and its own
 * update action; all callback handling comes from WiBaseAppWidgetProvider.
 */
package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import com.talnovex.androidacts.implement_module_widget.R

class WiWidgetProvider42 : WiBaseAppWidgetProvider() {
    public override val layoutId: Int
        get() {
            return R.layout.wi_widget_base_provider_42
        }

    override val providerIndex: Int
        get() = 1

    override val updateAction: String?
        get() = "android.appwidget.action.wiWidgetProvider42_Update"
}

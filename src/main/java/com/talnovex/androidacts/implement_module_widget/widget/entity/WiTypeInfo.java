package com.talnovex.androidacts.implement_module_widget.widget.entity;

import androidx.annotation.Keep;

/** What a lower-form row edits: the widget type it belongs to and the row's type. */
@Keep
public class WiTypeInfo {
    private int widgetType;
    private int itemType;

    public WiTypeInfo(int widgetType, int itemType) {
        this.widgetType = widgetType;
        this.itemType = itemType;
    }

    public int getWidgetType() { return widgetType; }
    public int getItemType() { return itemType; }
}

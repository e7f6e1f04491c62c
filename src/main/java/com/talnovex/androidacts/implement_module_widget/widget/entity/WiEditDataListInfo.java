/*
 * One row of the editor form, handed to a multi-type list through WidgetCallback. The list picks
 * the row layout by itemType and gets this object itself as the row data.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import androidx.annotation.Keep;

import java.util.List;

import callback.WidgetCallback;

/** One row of the widget editor's lower form: its row type, its name and its options. */
@Keep
public class WiEditDataListInfo implements WidgetCallback {
    private int itemType;
    private String name;
    /**
     * Null when the empty constructor was used and no list was set.
     */
    private List<WiEditItemProPertyInfo> propertyList;

    /**
     * Leaves itemType at 0 and name and propertyList null until the setters run.
     */
    public WiEditDataListInfo() {
    }

    public WiEditDataListInfo(int itemType, String name, List<WiEditItemProPertyInfo> propertyList) {
        this.itemType = itemType;
        this.name = name;
        this.propertyList = propertyList;
    }

    @Override public int getItemType() { return itemType; }
    @Override public Object getItemData() { return this; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<WiEditItemProPertyInfo> getPropertyList() { return propertyList; }
    public void setPropertyList(List<WiEditItemProPertyInfo> propertyList) { this.propertyList = propertyList; }
}

package com.talnovex.androidacts.implement_module_widget.widget.entity;

import androidx.annotation.Keep;

/** An app chosen for a quick-start widget's loop row: its name, the row title and its power-icon state (1 shown). */
@Keep
public class WiAppItemInfo {
    private String appName;
    private String title;
    private int powerStatus = 1;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int isPowerStatus() { return powerStatus; }
    public void setPowerStatus(int powerStatus) { this.powerStatus = powerStatus; }
}

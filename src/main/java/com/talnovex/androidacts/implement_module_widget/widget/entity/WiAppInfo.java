/*
 * Holds one app entry; WiAppListFragment draws a row from its label and icon and passes the tapped
 * entry to its listener.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;

/**
 * An app on the device or in the shortcut list: label, icon, package, and the link it opens.
 */
@Keep
public class WiAppInfo {
    private String appName;
    /**
     * transient keeps the Drawable out of Java serialization, and out of JSON for mappers that
     * skip transient fields, so an instance read back has a null icon.
     */
    private transient Drawable icon;
    private String packageName;
    private int type;
    private String openUrl;

    public WiAppInfo() {
    }

    /**
     * Leaves openUrl null; set it on its own when the entry opens a link.
     */
    public WiAppInfo(String appName, Drawable icon, String packageName, int type) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
        this.type = type;
    }

    public String getAppName() { return appName; }

    public void setAppName(String appName) { this.appName = appName; }

    public Drawable getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon = icon; }

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getOpenUrl() { return openUrl; }

    public void setOpenUrl(String openUrl) { this.openUrl = openUrl; }
}

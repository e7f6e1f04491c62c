/*
 * Each option keeps its flags as strings that the boolean readers compare with "1", so any other
 * value, including null, reads as false. selected and download start as "0"; vip is a real
 * boolean.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import androidx.annotation.Keep;

/**
 * One option of a lower-form row of the widget editor (a font, a template image, a work day, a
 * location): its value, and its flags as "1"/"0" strings.
 */
@Keep
public class WiEditItemProPertyInfo {
    private String itemValue;
    private String selected = "0";
    private String materialImage;
    private String fontPackAddress;
    private String download = "0";
    private boolean vip;
    private String currentLocationStr;

    public WiEditItemProPertyInfo() {
    }

    /**
     * Stores selected as given: passing null or "true" makes isSelect false.
     */
    public WiEditItemProPertyInfo(String itemValue, String selected) {
        this.itemValue = itemValue;
        this.selected = selected;
    }

    public String getItemValue() { return itemValue; }
    public void setItemValue(String itemValue) { this.itemValue = itemValue; }
    public String getSelected() { return selected; }
    public void setSelected(String selected) { this.selected = selected; }
    /**
     * "1".equals(...) means a null selected returns false and does not throw.
     */
    public boolean isSelect() { return "1".equals(selected); }
    public String getMaterialImage() { return materialImage; }
    public void setMaterialImage(String materialImage) { this.materialImage = materialImage; }
    public String getFontPackAddress() { return fontPackAddress; }
    public void setFontPackAddress(String fontPackAddress) { this.fontPackAddress = fontPackAddress; }
    public String getDownload() { return download; }
    public void setDownload(String download) { this.download = download; }
    /**
     * True only for exactly "1"; "0", null, "yes" and any other text read as not downloaded.
     */
    public boolean isDownLoad() { return "1".equals(download); }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    public String getCurrentLocationStr() { return currentLocationStr; }
    public void setCurrentLocationStr(String currentLocationStr) { this.currentLocationStr = currentLocationStr; }
}

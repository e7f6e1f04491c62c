package com.talnovex.androidacts.implement_module_widget.navigation.model;

/**
 * What a tab of the bottom tab bar shows: its text, its text colours (0 keeps the current ones)
 * and its icons, either two drawable resource ids or two http image urls (normal, selected).
 */
public class WiTabModel {
    private int index;
    private String text;
    private int textColorNormal;
    private int textColorSelected;
    private Object imageNormal;
    private Object imageSelected;

    public WiTabModel(int index, String text, Object imageNormal, Object imageSelected) {
        this.index = index;
        this.text = text;
        this.imageNormal = imageNormal;
        this.imageSelected = imageSelected;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public Object getImageNormal() {
        return imageNormal;
    }

    public Object getImageSelected() {
        return imageSelected;
    }
}

/*
 * Holds one category tab for a tab strip that reads it through ListCallback. The dot and the label
 * are derived from the stored fields.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import tab.ListCallback;

/** A widget category as a tab: its title, picture and colour; an unread category shows a red dot. */
public class SlidingTabImgInfo implements ListCallback {
    private String id;
    private String title;
    private String picture;
    private String colorValue;
    private boolean isRead;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getColorValue() { return colorValue; }
    public void setColorValue(String colorValue) { this.colorValue = colorValue; }
    public boolean isRead() { return isRead; }
    public void setRead(boolean read) { isRead = read; }

    /**
     * A new instance shows the dot, since isRead starts false; setRead(true) hides it.
     */
    public boolean isShowDot() { return !isRead; }

    /**
     * Never returns null: a missing title gives an empty label.
     */
    @Override
    public String getTabTitle() { return title == null ? "" : title; }
}

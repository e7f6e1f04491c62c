/*
 * Carries every value of one widget instance, from its style and content to its linked app,
 * weather and hot searches. Multi-type lists show it through WidgetCallback: type picks the item
 * layout, and the object itself is the row data. Most members are plain getter and setter pairs.
 * The ones with logic are the second pair of click accessors, the power-flag test and the starting
 * values of appWidgetId, powerStatus and autoSize. WiWeatherHolder and WiZiXunHolder read size,
 * title, weatherInfo and hotSearchInfo from it.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity;

import java.util.List;

import callback.WidgetCallback;

/** A widget being edited or listed: every editable value; the multi-type adapters show it by its type. */
public class WiEditUpInfo implements WidgetCallback {
    /**
     * Boxed, so it is null until an id is set.
     */
    private Long id;
    /**
     * Starts at -1 rather than 0, so an unset value is never mistaken for an id of 0.
     */
    private int appWidgetId = -1;
    private long componentId;
    private String componentName;
    /**
     * getItemType also returns this, so changing it changes the layout a multi-type adapter picks
     * for this row.
     */
    private int type;
    /**
     * Boxed; null until set.
     */
    private Long timeStamp;
    /**
     * The holders pass this to fitContainer to size the preview; the default 0 is passed as is.
     */
    private int size;
    private String title;
    private String subTitle;
    private String titleColor;
    private String subTitleColor;
    private String titleFont;
    private String subTitleFont;
    private String content;
    private String bgColor;
    private String borderColor;
    private String borderImage;
    private String bgImage;
    private String music;
    private int alpha;
    private String contentLocalImage;
    private String styleLocalImage;
    private String selected;
    private int knockCount;
    private String screenShot;
    private int temperture;
    /**
     * One field behind two accessor pairs: getClick/setClick and getIsClick/setIsClick read and
     * write the same value, so the last write through either pair wins.
     */
    private String click;
    /**
     * Boxed and null until set, so unboxing it to a long without a null check throws.
     */
    private Long loopTime;
    /**
     * Like the other list fields, null until set; no empty list is supplied.
     */
    private List<String> imgList;
    private List<String> optionList;
    private List<String> itemSelectList;
    /**
     * Null until set; WiZiXunHolder then shows the widget title.
     */
    private WiEditInformationInfo hotSearchInfo;
    private String onLineTime;
    private String offLineTime;
    private int timeRepeatIndex;
    /**
     * Primitive, so 0 when never set.
     */
    private long dateMillis;
    private List<WiEditToDoInfo> todoList;
    private String appName;
    private String packageName;
    private String openUrl;
    /**
     * Starts at 1, so isPowerStatus is true until another value is stored.
     */
    private int powerStatus = 1;
    private List<WiAppInfo> appList;
    /**
     * 9 unless a setter changes it.
     */
    private int autoSize = 9;
    private int updateTime;
    private int contentLocalImageWidth;
    private int contentLocalImageHeight;
    /**
     * Null until a forecast is set; WiWeatherHolder then shows the widget title in place of a city
     * and blank weather text.
     */
    private WiEditWeatherInfo weatherInfo;
    /**
     * Its accessors are isDelete and setDelete.
     */
    private boolean delete;

    /**
     * Same value as getType.
     */
    @Override public int getItemType() { return type; }
    /**
     * Returns this object, not a copy, so changes made through the row data change this instance.
     */
    @Override public Object getItemData() { return this; }
    /** click under the name the database mapping reads. */
    public String getIsClick() { return click; }
    /**
     * Writes the same field as setClick.
     */
    public void setIsClick(String click) { this.click = click; }
    /**
     * Compares with 1: the default 1 gives true, while 0 or 2 give false.
     */
    public boolean isPowerStatus() { return powerStatus == 1; }
    public boolean isDelete() { return delete; }
    public void setDelete(boolean delete) { this.delete = delete; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getAppWidgetId() { return appWidgetId; }
    public void setAppWidgetId(int appWidgetId) { this.appWidgetId = appWidgetId; }
    public long getComponentId() { return componentId; }
    public void setComponentId(long componentId) { this.componentId = componentId; }
    public String getComponentName() { return componentName; }
    public void setComponentName(String componentName) { this.componentName = componentName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Long timeStamp) { this.timeStamp = timeStamp; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getTitleColor() { return titleColor; }
    public void setTitleColor(String titleColor) { this.titleColor = titleColor; }
    public String getSubTitleColor() { return subTitleColor; }
    public void setSubTitleColor(String subTitleColor) { this.subTitleColor = subTitleColor; }
    public String getTitleFont() { return titleFont; }
    public void setTitleFont(String titleFont) { this.titleFont = titleFont; }
    public String getSubTitleFont() { return subTitleFont; }
    public void setSubTitleFont(String subTitleFont) { this.subTitleFont = subTitleFont; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getBgColor() { return bgColor; }
    public void setBgColor(String bgColor) { this.bgColor = bgColor; }
    public String getBorderColor() { return borderColor; }
    public void setBorderColor(String borderColor) { this.borderColor = borderColor; }
    public String getBorderImage() { return borderImage; }
    public void setBorderImage(String borderImage) { this.borderImage = borderImage; }
    public String getBgImage() { return bgImage; }
    public void setBgImage(String bgImage) { this.bgImage = bgImage; }
    public String getMusic() { return music; }
    public void setMusic(String music) { this.music = music; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public String getContentLocalImage() { return contentLocalImage; }
    public void setContentLocalImage(String contentLocalImage) { this.contentLocalImage = contentLocalImage; }
    public String getStyleLocalImage() { return styleLocalImage; }
    public void setStyleLocalImage(String styleLocalImage) { this.styleLocalImage = styleLocalImage; }
    public String getSelected() { return selected; }
    public void setSelected(String selected) { this.selected = selected; }
    public int getKnockCount() { return knockCount; }
    public void setKnockCount(int knockCount) { this.knockCount = knockCount; }
    public String getScreenShot() { return screenShot; }
    public void setScreenShot(String screenShot) { this.screenShot = screenShot; }
    public int getTemperture() { return temperture; }
    public void setTemperture(int temperture) { this.temperture = temperture; }
    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }
    public Long getLoopTime() { return loopTime; }
    public void setLoopTime(Long loopTime) { this.loopTime = loopTime; }
    public List<String> getImgList() { return imgList; }
    public void setImgList(List<String> imgList) { this.imgList = imgList; }
    public List<String> getOptionList() { return optionList; }
    public void setOptionList(List<String> optionList) { this.optionList = optionList; }
    public List<String> getItemSelectList() { return itemSelectList; }
    public void setItemSelectList(List<String> itemSelectList) { this.itemSelectList = itemSelectList; }
    public WiEditInformationInfo getHotSearchInfo() { return hotSearchInfo; }
    public void setHotSearchInfo(WiEditInformationInfo hotSearchInfo) { this.hotSearchInfo = hotSearchInfo; }
    public String getOnLineTime() { return onLineTime; }
    public void setOnLineTime(String onLineTime) { this.onLineTime = onLineTime; }
    public String getOffLineTime() { return offLineTime; }
    public void setOffLineTime(String offLineTime) { this.offLineTime = offLineTime; }
    public int getTimeRepeatIndex() { return timeRepeatIndex; }
    public void setTimeRepeatIndex(int timeRepeatIndex) { this.timeRepeatIndex = timeRepeatIndex; }
    public long getDateMillis() { return dateMillis; }
    public void setDateMillis(long dateMillis) { this.dateMillis = dateMillis; }
    public List<WiEditToDoInfo> getTodoList() { return todoList; }
    public void setTodoList(List<WiEditToDoInfo> todoList) { this.todoList = todoList; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getOpenUrl() { return openUrl; }
    public void setOpenUrl(String openUrl) { this.openUrl = openUrl; }
    public int getPowerStatus() { return powerStatus; }
    public void setPowerStatus(int powerStatus) { this.powerStatus = powerStatus; }
    public List<WiAppInfo> getAppList() { return appList; }
    public void setAppList(List<WiAppInfo> appList) { this.appList = appList; }
    public int getAutoSize() { return autoSize; }
    public void setAutoSize(int autoSize) { this.autoSize = autoSize; }
    public int getUpdateTime() { return updateTime; }
    public void setUpdateTime(int updateTime) { this.updateTime = updateTime; }
    public int getContentLocalImageWidth() { return contentLocalImageWidth; }
    public void setContentLocalImageWidth(int contentLocalImageWidth) { this.contentLocalImageWidth = contentLocalImageWidth; }
    public int getContentLocalImageHeight() { return contentLocalImageHeight; }
    public void setContentLocalImageHeight(int contentLocalImageHeight) { this.contentLocalImageHeight = contentLocalImageHeight; }
    public WiEditWeatherInfo getWeatherInfo() { return weatherInfo; }
    public void setWeatherInfo(WiEditWeatherInfo weatherInfo) { this.weatherInfo = weatherInfo; }
}

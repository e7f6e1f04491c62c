/*
 * Room maps each field to a WIDGET_TABLE column, named after the field unless @ColumnInfo gives a
 * name, and stores the three List<String> fields through StringListConverter as JSON text. The
 * same object is passed as a Serializable intent extra; WiAlarmService reads only its appWidgetId
 * from that extra, loads a fresh row by that id, and takes the row's size to pick the root layout
 * when the intent carries none. isClicked treats null or any value other than "1" as not clicked.
 */
package com.talnovex.androidacts.lib_biz.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

/** A home-screen widget as stored in WIDGET_TABLE (WIDGET.db); travels in intent extras as DB_DATA. */
@Entity(tableName = "WIDGET_TABLE")
@TypeConverters(StringListConverter.class)
public class WidgetDBBean implements Serializable {
    /**
     * With autoGenerate, Room assigns the key on insert when id is 0, so new objects should leave
     * it at 0; Room's update and delete match rows by this value.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Starts at -1 until a placed widget's id is set; WiAlarmService looks the stored row up by
     * this value.
     */
    @ColumnInfo(name = "appwidget_id")
    private int appWidgetId = -1;
    /**
     * Boxed so that the column can hold null; callers that unbox it must check for null first.
     */
    @ColumnInfo(name = "time_stamp")
    private Long timeStamp;
    /**
     * WiAlarmService passes this to WiWidgetHelper.rootLayoutOf when the alarm intent has no
     * ROOT_LAYOUT extra, so its values must stay ones that method handles.
     */
    private int size;
    private long componentId;
    private String componentName;
    private int type;
    private String title;
    private String subTitle;
    private String titleColor;
    private String titleFont;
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
     * isClicked compares this to "1" exactly, so any other spelling, such as "true", reads as not
     * clicked.
     */
    private String click;
    /**
     * Boxed like timeStamp, so null is possible here too.
     */
    private Long loopTime;
    /**
     * A null list is written as a null column, not as an empty array, so readers get null back and
     * must check for it; list contents must also stay serializable for the intent extra.
     */
    private List<String> imgList;
    private List<String> optionList;
    private List<String> itemSelectList;
    /**
     * These text fields are stored as plain strings; this class does not parse or check their
     * contents.
     */
    private String ziXunJson;
    private String onLineTime;
    private String offLineTime;
    private int timeRepeatIndex;
    private long dateMillis;
    private String toDoJson;
    private String appName;
    private String packageName;
    private String openUrl;
    /**
     * Defaults to 1, and autoSize to 9, only for beans built in code; rows loaded by Room carry
     * the stored column values instead.
     */
    private int powerStatus = 1;
    private String appList;
    private int autoSize = 9;
    private int updateLoopTime;
    private int contentLocalImageWidth;
    private int contentLocalImageHeight;
    /**
     * Adding, removing or renaming a field changes the table schema Room derives, which needs a
     * database version change and a migration for existing WIDGET.db files.
     */
    private String weatherInfo;

    /** click is kept as "1" (clicked) or "0". */
    public boolean isClicked() { return "1".equals(click); }

    /**
     * Room reads and writes the private fields through these getters and setters, so each stored
     * field needs both, named after the field.
     */
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    /**
     * WiAlarmService reads this from the DB_DATA extra to find the stored row; it does not use the
     * extra's other fields.
     */
    public int getAppWidgetId() { return appWidgetId; }
    public void setAppWidgetId(int appWidgetId) { this.appWidgetId = appWidgetId; }
    public Long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Long timeStamp) { this.timeStamp = timeStamp; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public long getComponentId() { return componentId; }
    public void setComponentId(long componentId) { this.componentId = componentId; }
    public String getComponentName() { return componentName; }
    public void setComponentName(String componentName) { this.componentName = componentName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getTitleColor() { return titleColor; }
    public void setTitleColor(String titleColor) { this.titleColor = titleColor; }
    public String getTitleFont() { return titleFont; }
    public void setTitleFont(String titleFont) { this.titleFont = titleFont; }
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
    public String getZiXunJson() { return ziXunJson; }
    public void setZiXunJson(String ziXunJson) { this.ziXunJson = ziXunJson; }
    public String getOnLineTime() { return onLineTime; }
    public void setOnLineTime(String onLineTime) { this.onLineTime = onLineTime; }
    public String getOffLineTime() { return offLineTime; }
    public void setOffLineTime(String offLineTime) { this.offLineTime = offLineTime; }
    public int getTimeRepeatIndex() { return timeRepeatIndex; }
    public void setTimeRepeatIndex(int timeRepeatIndex) { this.timeRepeatIndex = timeRepeatIndex; }
    public long getDateMillis() { return dateMillis; }
    public void setDateMillis(long dateMillis) { this.dateMillis = dateMillis; }
    public String getToDoJson() { return toDoJson; }
    public void setToDoJson(String toDoJson) { this.toDoJson = toDoJson; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getOpenUrl() { return openUrl; }
    public void setOpenUrl(String openUrl) { this.openUrl = openUrl; }
    public int getPowerStatus() { return powerStatus; }
    public void setPowerStatus(int powerStatus) { this.powerStatus = powerStatus; }
    public String getAppList() { return appList; }
    public void setAppList(String appList) { this.appList = appList; }
    public int getAutoSize() { return autoSize; }
    public void setAutoSize(int autoSize) { this.autoSize = autoSize; }
    public int getUpdateLoopTime() { return updateLoopTime; }
    public void setUpdateLoopTime(int updateLoopTime) { this.updateLoopTime = updateLoopTime; }
    public int getContentLocalImageWidth() { return contentLocalImageWidth; }
    public void setContentLocalImageWidth(int contentLocalImageWidth) { this.contentLocalImageWidth = contentLocalImageWidth; }
    public int getContentLocalImageHeight() { return contentLocalImageHeight; }
    public void setContentLocalImageHeight(int contentLocalImageHeight) { this.contentLocalImageHeight = contentLocalImageHeight; }
    public String getWeatherInfo() { return weatherInfo; }
    public void setWeatherInfo(String weatherInfo) { this.weatherInfo = weatherInfo; }
}

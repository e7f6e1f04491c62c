/*
 * Holds one placed widget's identity (id, context, root layout, type, database helper) and fixes
 * the order in which a type's hook methods run. render builds the preview through four steps and
 * then pushes it with updateWidget. dispatchClick runs the same four steps before three click
 * handlers. dispatchDelete runs cleanup and then the deletion hooks. Every hook is empty here
 * except getLayoutId, so a subclass overrides only the steps its type needs. The static toEditInfo
 * converts a stored row into the editor's model and is reached through three instance aliases.
 */
package base;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo;
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo;
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean;

import java.util.List;

import widget.db.WidgetDbHelper;

/**
 * One placed home-screen widget of one type: WiWidgetHelper builds it for a stored row and calls
 * {@link #render}, {@link #dispatchClick} and {@link #dispatchDelete}; each type overrides the steps it needs.
 */
public abstract class BaseWidget {
    protected final Context context;
    /**
     * mContext is the same object as context, and widgetId below equals appWidgetId; the
     * constructor sets each pair from one argument.
     */
    protected final Context mContext;
    protected final int appWidgetId;
    protected final int widgetId;
    protected final int widgetType;
    protected final int rootLayout;
    protected final WidgetDbHelper dbHelper;

    /**
     * Stores the arguments as given; none is checked for null, so a null context or helper reaches
     * the hooks unchanged.
     */
    public BaseWidget(int appWidgetId, Context context, int rootLayout, int widgetType, WidgetDbHelper dbHelper) {
        this.appWidgetId = appWidgetId;
        this.widgetId = appWidgetId;
        this.context = context;
        this.mContext = context;
        this.rootLayout = rootLayout;
        this.widgetType = widgetType;
        this.dbHelper = dbHelper;
    }

    /** Builds the preview view from the row, then pushes the RemoteViews. */
    public final void render(Context context, AppWidgetManager manager, WidgetDBBean bean) {
        // The four build steps run in this order and all run before updateWidget, so a type that
        // draws its preview in bindView has it ready when the RemoteViews are pushed.
        createTabView(bean);
        createHolder(bean);
        bindTabView(bean);
        bindView(bean);
        updateWidget(context, manager, bean, rootLayout);
    }

    /** A broadcast for this widget (row tap, click action); the preview is built first, as the handlers draw from it. */
    public final void dispatchClick(Context context, Intent intent, WidgetDBBean bean) {
        createTabView(bean);
        createHolder(bean);
        bindTabView(bean);
        bindView(bean);
        // The three handlers each get the same intent and id, in this order; a type can override
        // any one of them and leave the others empty.
        onReceive(context, intent, appWidgetId);
        handleClick(context, intent, appWidgetId);
        handleItemClick(context, intent, appWidgetId);
    }

    /** The widget left the home screen: its alarms and bitmaps go. */
    public final void dispatchDelete(Context context) {
        // Alarms are cancelled and resources released before any onDeleted hook runs.
        cancelAlarm(context, appWidgetId);
        release(context, appWidgetId);
        onDeleted(context, appWidgetId);
        // The array forms get a one-element array holding this widget's id, and null as the second
        // array.
        onDeleted(context, new int[]{appWidgetId}, null);
        onWidgetsDeleted(context, new int[]{appWidgetId}, null);
    }

    /**
     * The only abstract member: each type names the layout of its picture or content.
     */
    public abstract int getLayoutId();

    /**
     * These layout and flag getters return 0 unless a type overrides them.
     */
    public int getWindLayoutId() { return 0; }

    public int getClickLayoutId() { return 0; }

    public int getUpdateMode() { return 0; }

    public int getWidgetFlags() { return 0; }

    public int getFlags() { return 0; }

    /**
     * By default this only forwards to onUpdate, so a type can override either method; overriding
     * this one skips onUpdate.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, WidgetDBBean bean, int rootLayout) {
        onUpdate(context, appWidgetManager, bean, rootLayout);
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, WidgetDBBean bean, int rootLayout) { }

    public void createTabView(WidgetDBBean bean) { }

    public void createHolder(WidgetDBBean bean) { }

    public void bindTabView(WidgetDBBean bean) { }

    public void bindView(WidgetDBBean bean) { }

    public void onReceive(Context context, Intent intent, Integer appWidgetId) { }

    public void handleClick(Context context, Intent intent, Integer appWidgetId) { }

    public void handleItemClick(Context context, Intent intent, Integer appWidgetId) { }

    public void cancelAlarm(Context context, Integer appWidgetId) { }

    public void release(Context context, Integer appWidgetId) { }

    public void onDeleted(Context context, Integer appWidgetId) { }

    public void onDeleted(Context context, int[] appWidgetIds, int[] widgetIds) { }

    public void onWidgetsDeleted(Context context, int[] appWidgetIds, int[] newAppWidgetIds) { }

    public void onEnabled(Context context) { }

    public void onDisabled(Context context) { }

    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) { }

    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) { }

    /**
     * getContext and context() return the same field, as do getAppWidgetId and
     * getCurrentAppWidgetId.
     */
    public Context getContext() { return context; }

    public Context context() { return context; }

    public int getAppWidgetId() { return appWidgetId; }

    public int getCurrentAppWidgetId() { return appWidgetId; }

    public WidgetDbHelper getDBHelper() { return dbHelper; }

    /**
     * Both of these return rootLayout boxed, even though the first one's name mentions a view
     * type.
     */
    public Integer getRootLayout2ViewType() { return rootLayout; }

    public Integer getRealLayout() { return rootLayout; }

    /** The widget's type id (106, 107, 151 ...), which also fixes its size. */
    public Integer realSize() { return widgetType; }

    /**
     * createEditInfo, buildEditInfo and buildEditUpInfo all return toEditInfo(bean) for the given
     * row.
     */
    public WiEditUpInfo createEditInfo(WidgetDBBean bean) { return toEditInfo(bean); }

    public WiEditUpInfo buildEditInfo(WidgetDBBean bean) { return toEditInfo(bean); }

    public WiEditUpInfo buildEditUpInfo(WidgetDBBean bean) { return toEditInfo(bean); }

    /** The row as the editor's preview holders read it: the inverse of WidgetDbHelper.fillDbBean. */
    public static WiEditUpInfo toEditInfo(WidgetDBBean bean) {
        // Copies the row field by field into a new WiEditUpInfo; four text columns are parsed from
        // JSON instead of copied.
        WiEditUpInfo info = new WiEditUpInfo();
        info.setId(bean.getId());
        info.setComponentId(bean.getComponentId());
        info.setAppWidgetId(bean.getAppWidgetId());
        info.setComponentName(bean.getComponentName());
        info.setType(bean.getType());
        info.setTimeStamp(bean.getTimeStamp());
        info.setSize(bean.getSize());
        info.setTitle(bean.getTitle());
        info.setSubTitle(bean.getSubTitle());
        info.setTitleColor(bean.getTitleColor());
        info.setTitleFont(bean.getTitleFont());
        info.setContent(bean.getContent());
        info.setBgColor(bean.getBgColor());
        info.setBorderColor(bean.getBorderColor());
        info.setBorderImage(bean.getBorderImage());
        info.setBgImage(bean.getBgImage());
        info.setMusic(bean.getMusic());
        info.setAlpha(bean.getAlpha());
        info.setContentLocalImage(bean.getContentLocalImage());
        info.setStyleLocalImage(bean.getStyleLocalImage());
        info.setSelected(bean.getSelected());
        info.setKnockCount(bean.getKnockCount());
        info.setScreenShot(bean.getScreenShot());
        info.setTemperture(bean.getTemperture());
        info.setClick(bean.getClick());
        info.setLoopTime(bean.getLoopTime());
        info.setImgList(bean.getImgList());
        info.setOptionList(bean.getOptionList());
        info.setItemSelectList(bean.getItemSelectList());
        // The ZiXunJson column is parsed into the hot-search info object.
        info.setHotSearchInfo(GsonUtils.fromJson(bean.getZiXunJson(), WiEditInformationInfo.class));
        info.setOnLineTime(bean.getOnLineTime());
        info.setOffLineTime(bean.getOffLineTime());
        info.setTimeRepeatIndex(bean.getTimeRepeatIndex());
        info.setDateMillis(bean.getDateMillis());
        // The anonymous TypeToken keeps the generic List<WiEditToDoInfo> type at runtime, so Gson
        // builds WiEditToDoInfo elements rather than plain maps; the app list below uses the same
        // approach.
        info.setTodoList(GsonUtils.<List<WiEditToDoInfo>>fromJson(bean.getToDoJson(), new TypeToken<List<WiEditToDoInfo>>() {}.getType()));
        info.setAppName(bean.getAppName());
        info.setPackageName(bean.getPackageName());
        info.setOpenUrl(bean.getOpenUrl());
        info.setPowerStatus(bean.getPowerStatus());
        info.setAppList(GsonUtils.<List<WiAppInfo>>fromJson(bean.getAppList(), new TypeToken<List<WiAppInfo>>() {}.getType()));
        info.setAutoSize(bean.getAutoSize());
        // The row's updateLoopTime column is stored as the info's updateTime.
        info.setUpdateTime(bean.getUpdateLoopTime());
        info.setContentLocalImageWidth(bean.getContentLocalImageWidth());
        info.setContentLocalImageHeight(bean.getContentLocalImageHeight());
        info.setWeatherInfo(GsonUtils.fromJson(bean.getWeatherInfo(), WiEditWeatherInfo.class));
        return info;
    }
}

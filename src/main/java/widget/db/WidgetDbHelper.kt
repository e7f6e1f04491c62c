/*
 * Wraps a widget store and an ad store behind one helper, each fetched for the given context when
 * the helper is built. Most write and query methods take the RxJava Single a store returns, attach
 * success and error side effects, and subscribe with empty handlers, so results reach the caller
 * only through the optional callback. The remaining methods return the Single or a plain value for
 * the caller to use. Before an insert, fillDbBean copies edit data into a WidgetDBBean and stores
 * nested objects as Gson JSON strings. If a store reference is null, every safe call on it does
 * nothing and returns null.
 */
package widget.db

import adroom.AdRoom
import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.AdDBBean
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import io.reactivex.rxjava3.core.Single
import callback.ListCallback
import callback.ListResultCallback
import callback.WidgetListCallback

class WidgetDbHelper {
    private var context: Context? = null
    private var widgetRoom: WidgetRoom? = null
    private var adRoom: AdRoom? = null
    private var listCallback: WidgetListCallback? = null

    // 数据库帮助类类
    private constructor(ctx: Context) {
        this.context = ctx
        // Both store references are read once here. Apart from the unset callback field, the
        // helper holds no other state, so a fresh helper per call behaves like any other for the
        // same context.
        this.widgetRoom = WidgetRoom.getInstance(ctx)
        adRoom = AdRoom.getInstance(ctx)
    }

    companion object {
        // 每次调用都会创建新的实例
        @JvmStatic
        fun getInstance(context: Context): WidgetDbHelper {
            // The lock is the companion object and covers only construction. It does not serialize
            // the database calls made afterwards.
            return synchronized(this) {
                WidgetDbHelper(context)
            }
        }
    }

    // 保存安卓原生Widget布局相关信息
    @SuppressLint("CheckResult")
    fun saveWidget(bean: WidgetDBBean, callback: WidgetListCallback? = null) {
        // Upsert writes or replaces the row. On success, the callback gets the no-argument
        // onWidgets as a change signal rather than a list. The error consumer passed to subscribe
        // keeps a failure from becoming an unhandled RxJava error; the failure is only logged.
        widgetRoom?.upsert(bean)
            ?.doOnSuccess {
                callback?.onWidgets()
                LogUtils.e("数据库保存", "更新当前状态===222===doSuccess", it.toString())
            }
            ?.doOnError {
                LogUtils.e("数据库保存", "查看当前状态===111===doFailed", it.toString())
            }?.subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun insertWidgetInfo(bean: WiEditUpInfo) {
        // Always starts from a new WidgetDBBean, so fields that fillDbBean does not copy keep
        // their defaults.
        val dbWidget = fillDbBean(WidgetDBBean(), bean)
        widgetRoom?.insert(dbWidget)
            ?.doOnSuccess {
            }
            ?.doOnError {
                LogUtils.e("数据库保存", "查看当前状态===000===doFailed", it.toString())
            }?.subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun insertWidgetInfoWithCallback(bean: WiEditUpInfo, callback: WidgetListCallback?) {
        // Same insert path as insertWidgetInfo, but the callback is told on success. A failed
        // insert only logs and gives the callback nothing.
        val dbWidget = fillDbBean(WidgetDBBean(), bean)
        widgetRoom?.insert(dbWidget)
            ?.doOnSuccess {
                callback?.onWidgets()
            }
            ?.doOnError {
                LogUtils.e("数据库保存", "查看当前状态===000===doFailed", it.toString())
            }?.subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun deleteWidgetById(id: Int, callback: WidgetListCallback?) {
        // Deletes by the row id. The callback hears of success only; on failure it gets nothing.
        widgetRoom?.deleteById(id)
            ?.doOnSuccess {
                callback?.onWidgets()
            }
            ?.doOnError {
               LogUtils.e("数据库删除", "===WiDBHelper===deleteWidgetByAppWidgetId====")
            }?.subscribe({}, {})
    }

    /**
     * Returns the DAO's Single without subscribing. Nothing runs until the caller subscribes.
     */
    fun queryWidgetsBySize(size: Int): Single<List<WidgetDBBean>>? = widgetRoom?.getDao()?.getWidgetsBySize(size)

    @SuppressLint("CheckResult")
    fun queryWidgetsByComponent(componentId: Long, callback: WidgetListCallback?) {
        widgetRoom?.getWidgetsByComponent(componentId)
            ?.doOnSuccess {
                // The callback receives the matched widget list. An error only logs, so a caller
                // waiting on the callback never hears back.
                callback?.onWidgets(it)

            }
            ?.doOnError {
                LogUtils.d("Jordan", "===WiDBHelper===getBeanByAppWidgetId====")
            }?.subscribe({}, {})
    }

    /**
     * 将dbBean文件封装
     */
    fun fillDbBean(dbBean: WidgetDBBean, bean: WiEditUpInfo): WidgetDBBean {
        // Mutates and returns the same dbBean, so the caller can pass a fresh bean and use the
        // result directly.
        dbBean.componentId = bean.componentId
        dbBean.appWidgetId = bean.appWidgetId
        dbBean.componentName = bean.componentName
        dbBean.type = bean.type
        dbBean.timeStamp = bean.timeStamp
        dbBean.size = bean.size
        dbBean.title = bean.title
        dbBean.subTitle = bean.subTitle
        dbBean.titleColor = bean.titleColor
        dbBean.titleFont = bean.titleFont
        dbBean.content = bean.content
        dbBean.titleColor = bean.titleColor
        dbBean.bgColor = bean.bgColor
        dbBean.borderColor = bean.borderColor
        dbBean.borderImage = bean.borderImage
        dbBean.bgImage = bean.bgImage
        dbBean.music = bean.music
        dbBean.alpha = bean.alpha
        dbBean.contentLocalImage = bean.contentLocalImage
        dbBean.styleLocalImage = bean.styleLocalImage
        dbBean.selected = bean.selected
        dbBean.knockCount = bean.knockCount
        dbBean.screenShot = bean.screenShot
        dbBean.temperture = bean.temperture
        // Some source names differ from the columns: isClick goes to click, and updateTime goes to
        // updateLoopTime below.
        dbBean.click = bean.isClick
        dbBean.loopTime = bean.loopTime
        dbBean.imgList = bean.imgList
        dbBean.optionList = bean.optionList
        // Nested objects and lists are stored as JSON text, so a reader must parse these four
        // columns back.
        dbBean.ziXunJson = GsonUtils.toJson(bean.hotSearchInfo)
        dbBean.onLineTime = bean.onLineTime
        dbBean.offLineTime = bean.offLineTime
        dbBean.itemSelectList = bean.itemSelectList
        dbBean.timeRepeatIndex = bean.timeRepeatIndex
        dbBean.dateMillis = bean.dateMillis
        dbBean.toDoJson = GsonUtils.toJson(bean.todoList)
        dbBean.appName = bean.appName
        dbBean.packageName = bean.packageName
        dbBean.openUrl = bean.openUrl
        dbBean.powerStatus = bean.powerStatus
        dbBean.appList = GsonUtils.toJson(bean.appList)
        dbBean.autoSize = bean.autoSize
        dbBean.updateLoopTime = bean.updateTime
        dbBean.contentLocalImageHeight = bean.contentLocalImageHeight
        dbBean.contentLocalImageWidth = bean.contentLocalImageWidth
        dbBean.weatherInfo = GsonUtils.toJson(bean.weatherInfo)
        return dbBean
    }

    @SuppressLint("CheckResult")
    fun queryRecentWidgets(context: Context, count: Int, callback: WidgetListCallback? = null) {
        // The count is passed straight to the store as the number of recent widgets to fetch. The
        // list goes to onWidgets.
        widgetRoom?.getRecentWidgets(count)
            ?.doOnSuccess {
                callback?.onWidgets(it)
            }
            ?.doOnError {
                LogUtils.e("数据查询", "===WiDBHelper===queryWidgetDataByType====")
            }?.subscribe({}, {})
    }

    @SuppressWarnings("unused")
    fun queryWidgetsAfter(timeStamp: Long): List<WidgetDBBean>? = widgetRoom?.getWidgetsAfter(timeStamp)

    // 根据AppWidgetId获取Widget
    fun queryWidgetByAppWidgetId(appWidgetId: Int): WidgetDBBean? = widgetRoom?.getWidget(appWidgetId)

    @SuppressLint("CheckResult")
    @SuppressWarnings("unused")
    fun findWidgetCallback(appWidgetId: Int, callback: WidgetListCallback?) {
        // A single found widget is passed to onWidget. On error the callback is not called.
        widgetRoom?.findWidget(appWidgetId)
            ?.doOnSuccess {
                callback?.onWidget(it)
            }
            ?.doOnError {
                LogUtils.d("Jordan", "===WiDBHelper===getBeanByAppWidgetId====")
            }?.subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    fun deleteOlderThan(timeStamp: Long) {
        // Deletes widgets older than the given timestamp. On success it notifies the listCallback
        // field, not a parameter.
        widgetRoom?.deleteOlderThan(timeStamp)
            ?.doOnSuccess {
                listCallback?.onWidgets()
            }
            ?.doOnError {
                LogUtils.e("数据库删除", "===WiDBHelper===deleteWidgetByTimeStamp====")
            }?.subscribe({}, {})
    }

    @SuppressLint("CheckResult")
    // 新增AD.
    fun saveAdBean(bean: AdBean) {
        val itemId = bean.itemId
        // A null, empty or whitespace-only itemId, for example "  ", returns before any row is
        // built or written.
        if (itemId == null || itemId.isBlank()) {
            return
        }
        val dbBean = AdDBBean()
        fillAdDbBean(dbBean, bean)
        // The ad insert has no callback, so the caller cannot learn whether it succeeded.
        adRoom?.insert(dbBean)
            ?.doOnSuccess {
            }
            ?.doOnError {
                "=saveAdData===error====" + it.message
            }?.subscribe({}, {})
    }

    /**
     * 按照类型区分广告.
     *
     * @param type 广告类型.
     */
    @SuppressLint("CheckResult")
    fun queryAdsByType(type: Int, callback: ListResultCallback?) {
        // Unlike the widget queries, a failure here reaches the caller through onFailure. With a
        // null callback, both outcomes are dropped.
        adRoom?.getAdsByType(type)
            ?.doOnSuccess {
                callback?.onList(it)
                "====success===$it"
            }
            ?.doOnError {
                callback?.onFailure()
                "====error====" + it.message
            }?.subscribe({}, {})
    }

    /**
     * Synchronous read on the calling thread.
     */
    fun queryFirstWidget(): WidgetDBBean? = widgetRoom?.getFirstWidget()


    // 填充广告.
    private fun fillAdDbBean(dbBean: AdDBBean, bean: AdBean): AdDBBean {
        dbBean.itemId = bean.itemId
        dbBean.updateTime = bean.updateTime
        // memberType from the bean is stored as the ad's type. queryAdsByType filters on this
        // type.
        dbBean.adType = bean.memberType
        dbBean.typeFunction = bean.typeFunction
        return dbBean
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("unused")
    fun queryWidgetsSince(timeStamp: Long, callback: ListCallback?) {
        // The list goes to onList, and any error is reported through onError.
        widgetRoom?.getWidgetsSince(timeStamp)
            ?.doOnSuccess {
                callback?.onList(it)
            }
            ?.doOnError {
                callback?.onError()
            }?.subscribe({}, {})
    }

    //查询需要更新的小图标
    fun queryUpdatingWidgets(): Single<List<WidgetDBBean>>? = widgetRoom?.getDao()?.getUpdatingWidgets()

    //同步更新
    fun updateWidgetSync(bean: WidgetDBBean?) {
        // A null bean is logged and skipped, so no update reaches the store.
        if (bean == null) {
            LogUtils.e("数据库保存", "===WiDBHelper===updateWidgetBeanSyn====")
            return
        }
        // Runs directly on the calling thread rather than through a subscribed Single.
        widgetRoom?.updateWidget(bean)
    }


    // 获取全部AppWidgetId
    fun queryAppWidgetIds(): List<Int>? = widgetRoom?.getAppWidgetIds()

    //根据ID查询
    @SuppressLint("CheckResult")
     fun queryWidgetById(id: Long, callback: WidgetListCallback? = null) {
        // Looks up by the Long row id, not the appWidgetId. The match goes to onWidget.
        widgetRoom?.getWidgetById(id)
            ?.doOnSuccess {
                callback?.onWidget(it)
            }
            ?.doOnError {
                LogUtils.e("数据查询", "===WiDBHelper===queryWidgetDataById====")
            }?.subscribe({}, {})
    }

    /**
     * 清空全部Widget
     */
    fun clearWidgets() {
        // Delegates removal of all widget rows to the store. Ad rows are not touched here.
        widgetRoom?.clearAll()
    }
}

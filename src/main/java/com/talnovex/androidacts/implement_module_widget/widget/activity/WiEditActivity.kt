package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.widget.editup.EditUpWidgetController
import app.widget.editup.EditWidgetPresenter
import app.widget.presenter.LifePresenter
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import contract.LifeCallback
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import base.BaseWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLoopViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import listener.DataListener
import me.charity.core.bean.EventBusMessageEvent
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import widget.db.WidgetDbHelper
import widgethelper.WiWidgetHelper

/**
 * The widget editor: a new widget of the given type ("widget_type", catalogue "id", "type_size")
 * or a saved one ("timeStamp"). The upper pager previews it (WiEditUpAdapter, one holder per
 * widget type) and the lower form edits it through the pager's controller (EditUpWidgetController):
 * title, text, background and border colours (WiColorPickerDialog), a quick-start widget's app (its
 * name becomes the title) or a weather widget's city (the weather worker asks for that city), a day
 * widget's date (WiDatePickDialog), work days, a to-do widget's items and their times, pictures for
 * the background (and a note's border and content); a hot-search widget shows the backend's
 * entries (LifePresenter). Saving stores it in the widget database as a saved
 * widget (not placed) and posts the edit ("biz_1002") for the lists showing it.
 */
@Route(path = "/widget/activity/WiEditActivity")
class WiEditActivity : AppCompatActivity(), DataListener, LifeCallback {
    lateinit var info: WiEditUpInfo
    private var row: WidgetDBBean? = null
    lateinit var upAdapter: WiEditUpAdapter
    lateinit var downAdapter: WiEditDownAdapter
    lateinit var controller: EditUpWidgetController
    lateinit var saveButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val timeStamp = intent.getLongExtra("timeStamp", -1L)
        row = if (timeStamp == -1L) null else WidgetRoom.getInstance(this).getDao().getWidgetsByTimeStamp(timeStamp)
            .firstOrNull { it.appWidgetId == -1 }
        info = row?.let { BaseWidget.toEditInfo(it) } ?: WiEditUpInfo().apply {
            type = intent.getIntExtra("widget_type", 0)
            size = intent.getIntExtra("type_size", 0)
            componentId = intent.getStringExtra("id")?.toLongOrNull() ?: 0L
            this.timeStamp = System.currentTimeMillis()
            appWidgetId = -1
        }
        setContentView(R.layout.wi_activity_edit)
        controller = EditUpWidgetController(this)
        val editPresenter = EditWidgetPresenter(this)
        upAdapter = WiEditUpAdapter(mutableListOf(info)).apply {
            setListener(editPresenter)
            setHandler(WidgetDbHelper.getInstance(this@WiEditActivity))
        }
        val pager = findViewById<ViewPager2>(R.id.viewPager)!!
        pager.adapter = upAdapter
        controller.setAdapter(upAdapter)
        controller.setViewPager(pager)
        controller.setDataListener(this)
        // pictures are asked for in the widget's shape: 4x2 horizontal, 4x4 vertical, 2x2 square
        controller.mode = when (info.size) { 1 -> "0"; 2 -> "1"; else -> "2" }
        controller.replaceItems(upAdapter.data)
        downAdapter = WiEditDownAdapter(formRows(info), info.type, controller, editPresenter, this)
        editPresenter.setListAdapter(downAdapter)
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@WiEditActivity)
            adapter = downAdapter
        }
        saveButton = findViewById<TextView>(R.id.btnSave)!!.apply { setOnClickListener { handleClick(this@WiEditActivity, it, null) } }
        if (info.type in HOT_SEARCH_TYPES) LifePresenter(this).loadLifeInfo()
    }

    override fun bindLifecycleOwner(): LifecycleOwner = this

    /** The hot-search widget's entries: shown in its preview and saved with it (ziXunJson). */
    override fun updateHotSearch(info: WiEditInformationInfo) {
        this.info.hotSearchInfo = info
        upAdapter.notifyItemChanged(upAdapter.data.indexOf(this.info))
    }

    /** The form's rows: title, the app or city a quick-start or weather widget follows, a day widget's date, the three colours, the work days of the "migrant worker" widget (138), a to-do widget's items, the pictures. */
    private fun formRows(info: WiEditUpInfo): MutableList<WiEditDataListInfo> {
        fun option(value: String?, selected: Boolean = true) = WiEditItemProPertyInfo(value, if (selected) "1" else "0")
        val rows = mutableListOf(WiEditDataListInfo(WiEditDownAdapter.TYPE_TITLE, "标题", mutableListOf(option(info.title))))
        if (info.type in QUICK_START_TYPES) rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_LOOP, "应用", mutableListOf(option(info.appName ?: "选择应用")))
        if (info.type == WiLoopViewHolder.WEATHER_TYPE) rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_LOOP, "城市",
            mutableListOf(option(info.weatherInfo?.address ?: "选择城市")))
        if (info.type in DAY_TYPES) rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_DATE, "日期", mutableListOf(option(info.dateMillis.toString())))
        if (info.type in TODO_TYPES) rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_TODO, "待办",
            mutableListOf(option(GsonUtils.toJson(info.todoList.orEmpty()))))
        rows += listOf("文字颜色" to "title", "背景颜色" to "bg", "边框颜色" to "border")
            .map { (name, target) -> WiEditDataListInfo(WiEditDownAdapter.TYPE_COLOR, name, mutableListOf(option(target))) }
        rows += listOfNotNull("背景图片" to "bg", ("边框图片" to "border").takeIf { info.type in NOTE_TYPES },
            ("内容图片" to "content").takeIf { info.type == 143 })
            .map { (name, target) -> WiEditDataListInfo(WiEditDownAdapter.TYPE_PICTURE, name, mutableListOf(option(target))) }
        if (info.type == 138) {
            val chosen = info.itemSelectList.orEmpty()
            rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_WORK_DAY, "工作日",
                listOf("一", "二", "三", "四", "五", "六", "日").map { option(it, it in chosen) }.toMutableList())
        }
        return rows
    }

    /** An edit of the shown widget: its preview is drawn again. */
    override fun onValueUpdated(position: Int, tag: String) = upAdapter.notifyItemChanged(position, tag)

    /** A weather widget's city: the weather is asked for at its location. */
    override fun onCityPicked(typeInfo: WiTypeInfo?, info: WiCityInfo, position: Int) {
        val shown = upAdapter.getItem(controller.currentPosition)
        shown.weatherInfo = (shown.weatherInfo ?: WiEditWeatherInfo()).apply {
            address = info.cityName
            currentLocationStr = info.location
        }
    }

    fun save() {
        val helper = WidgetDbHelper.getInstance(this)
        val saved = row
        if (saved == null) helper.insertWidgetInfo(info) else helper.saveWidget(helper.fillDbBean(saved, info))
        // the widget's placed copies take the edit, each keeping its own app widget id, and are drawn again
        helper.queryWidgetsAfter(info.timeStamp)?.filter { it.appWidgetId != -1 }?.forEach { copy ->
            val placedId = copy.appWidgetId
            WidgetRoom.getInstance(this).updateWidget(helper.fillDbBean(copy, info).apply { appWidgetId = placedId })
        }
        WiWidgetHelper.getInstance().refreshCopies(applicationContext, info.timeStamp)
        EventBus.getDefault().post(EventBusMessageEvent("biz_1002", info))
        finish()
    }

    companion object {
        val QUICK_START_TYPES = setOf(128, 129, 130)
        val DAY_TYPES = setOf(125, 126, 152, 153, 154, 155, 156, 157)
        val TODO_TYPES = setOf(122, 123, 124, 179, 220, 230)
        val NOTE_TYPES = setOf(142, 143, 145)
        val HOT_SEARCH_TYPES = setOf(132, 133)

        /** The editor's click handler (the save button; the form's rows handle their own); app.ui.task.EditActivityTask replays it for a woven aspect. */
        @JvmStatic
        fun handleClick(activity: WiEditActivity, view: View, joinPoint: JoinPoint?) {
            when (view) {
                activity.saveButton -> activity.save()
            }
        }
    }
}

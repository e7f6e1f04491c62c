package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.widget.editup.EditUpWidgetController
import app.widget.editup.EditWidgetPresenter
import base.BaseWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import listener.DataListener
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import widget.db.WidgetDbHelper

/**
 * The widget editor: a new widget of the given type ("widget_type", catalogue "id", "type_size")
 * or a saved one ("timeStamp"). The upper pager previews it (WiEditUpAdapter, one holder per
 * widget type) and the lower form edits it through the pager's controller (EditUpWidgetController):
 * title, text, background and border colours (WiColorPickerDialog), work days. Saving stores it in
 * the widget database as a saved widget (not placed) and posts the edit ("biz_1002") for the lists
 * showing it.
 */
@Route(path = "/widget/activity/WiEditActivity")
class WiEditActivity : AppCompatActivity(), DataListener {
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
        saveButton = findViewById<TextView>(R.id.btnSave)!!.apply { setOnClickListener { save() } }
    }

    /** The form's rows: title, the three colours, and the work days for the "migrant worker" widget (138). */
    private fun formRows(info: WiEditUpInfo): MutableList<WiEditDataListInfo> {
        fun option(value: String?, selected: Boolean = true) = WiEditItemProPertyInfo(value, if (selected) "1" else "0")
        val rows = mutableListOf(
            WiEditDataListInfo(WiEditDownAdapter.TYPE_TITLE, "标题", mutableListOf(option(info.title))),
            WiEditDataListInfo(WiEditDownAdapter.TYPE_COLOR, "文字颜色", mutableListOf(option("title"))),
            WiEditDataListInfo(WiEditDownAdapter.TYPE_COLOR, "背景颜色", mutableListOf(option("bg"))),
            WiEditDataListInfo(WiEditDownAdapter.TYPE_COLOR, "边框颜色", mutableListOf(option("border"))),
        )
        if (info.type == 138) {
            val chosen = info.itemSelectList.orEmpty()
            rows += WiEditDataListInfo(WiEditDownAdapter.TYPE_WORK_DAY, "工作日",
                listOf("一", "二", "三", "四", "五", "六", "日").map { option(it, it in chosen) }.toMutableList())
        }
        return rows
    }

    /** An edit of the shown widget: its preview is drawn again. */
    override fun onValueUpdated(position: Int, tag: String) = upAdapter.notifyItemChanged(position, tag)

    /** No row of this form picks a city. */
    override fun onCityPicked(typeInfo: WiTypeInfo?, info: WiCityInfo, position: Int) {}

    fun save() {
        val helper = WidgetDbHelper.getInstance(this)
        val saved = row
        if (saved == null) helper.insertWidgetInfo(info) else helper.saveWidget(helper.fillDbBean(saved, info))
        EventBus.getDefault().post(EventBusMessageEvent("biz_1002", info))
        finish()
    }
}

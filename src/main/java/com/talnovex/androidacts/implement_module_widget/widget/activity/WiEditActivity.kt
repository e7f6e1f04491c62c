package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import base.BaseWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiColorPickerDialog
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiDatePickDialog
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import widget.db.WidgetDbHelper

/**
 * The widget editor: a new widget of the given type ("widget_type", catalogue "id", "type_size")
 * or a saved one ("timeStamp"); the title, its colour (WiColorPickerDialog) and the date (WiDatePickDialog, shown by
 * the day-commemoration widgets) are edited; saving stores it in the widget database as a saved widget (not
 * placed) and posts the edit ("biz_1002") for the lists showing it.
 */
@Route(path = "/widget/activity/WiEditActivity")
class WiEditActivity : AppCompatActivity() {
    lateinit var info: WiEditUpInfo
    private var row: WidgetDBBean? = null
    lateinit var titleInput: EditText
    lateinit var saveButton: TextView
    lateinit var colorButton: TextView
    lateinit var dateButton: TextView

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
        titleInput = EditText(this).apply { hint = "标题"; setText(info.title) }
        colorButton = TextView(this).apply {
            text = "文字颜色"; setPadding(32, 24, 32, 24)
            setOnClickListener {
                WiColorPickerDialog.newInstance().apply {
                    setListenerAndType({ color, _ -> info.titleColor = color }, "title")
                }.show(supportFragmentManager, "color")
            }
        }
        dateButton = TextView(this).apply {
            setPadding(32, 24, 32, 24); showDate()
            setOnClickListener {
                WiDatePickDialog.newInstance().apply {
                    setSelectedDate(info.dateMillis, 0)
                    // the picked day's local midnight
                    setCallback { year, month, day ->
                        info.dateMillis = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis
                        showDate()
                    }
                }.show(supportFragmentManager, "date")
            }
        }
        saveButton = TextView(this).apply { text = "保存"; setPadding(32, 24, 32, 24); setOnClickListener { save() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleInput)
            addView(colorButton)
            addView(dateButton)
            addView(saveButton)
        })
    }

    private fun TextView.showDate() {
        text = if (info.dateMillis == 0L) "日期" else "日期 " + java.text.SimpleDateFormat("yyyy-MM-dd").format(info.dateMillis)
    }

    fun save() {
        info.title = titleInput.text.toString()
        val helper = WidgetDbHelper.getInstance(this)
        val saved = row
        if (saved == null) helper.insertWidgetInfo(info) else helper.saveWidget(helper.fillDbBean(saved, info))
        EventBus.getDefault().post(EventBusMessageEvent("biz_1002", info))
        finish()
    }
}

package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.view.View
import app.dialog.showAppList
import app.dialog.showCitySearch
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import base.BaseWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiColorPickerDialog
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiDatePickDialog
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import me.charity.core.bean.EventBusMessageEvent
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import widget.db.WidgetDbHelper

/**
 * The widget editor: a new widget of the given type ("widget_type", catalogue "id", "type_size")
 * or a saved one ("timeStamp"); the title and its colour (WiColorPickerDialog) are edited, a day-commemoration widget's date
 * (WiDatePickDialog), a quick-start widget's app (showAppList; the app name
 * becomes the title) and a weather widget's city (showCitySearch; the weather worker asks for that city); saving stores it in the widget database
 * as a saved widget (not placed) and posts the edit ("biz_1002") for the lists showing it.
 */
@Route(path = "/widget/activity/WiEditActivity")
class WiEditActivity : AppCompatActivity() {
    lateinit var info: WiEditUpInfo
    private var row: WidgetDBBean? = null
    lateinit var titleInput: EditText
    lateinit var saveButton: TextView
    lateinit var colorButton: TextView
    var dateButton: TextView? = null
    var appButton: TextView? = null
    var cityButton: TextView? = null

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
            setOnClickListener { handleClick(this@WiEditActivity, it, null) }
        }
        if (info.type in DAY_TYPES) dateButton = TextView(this).apply {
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
        if (info.type in QUICK_START_TYPES) appButton = TextView(this).apply {
            text = info.appName ?: "选择应用"; setPadding(32, 24, 32, 24)
            setOnClickListener {
                showAppList(supportFragmentManager) {
                    setOnAppSelectedListener { app ->
                        info.appName = app.appName
                        info.packageName = app.packageName
                        info.openUrl = app.openUrl
                        titleInput.setText(app.appName.orEmpty())
                        text = app.appName
                    }
                }
            }
        }
        if (info.type == WEATHER_TYPE) cityButton = TextView(this).apply {
            text = info.weatherInfo?.address ?: "选择城市"; setPadding(32, 24, 32, 24)
            setOnClickListener {
                showCitySearch(supportFragmentManager) {
                    setOnCityPickedListener { city ->
                        info.weatherInfo = (info.weatherInfo ?: WiEditWeatherInfo()).apply {
                            address = city.cityName
                            currentLocationStr = city.location
                        }
                        text = city.cityName
                    }
                }
            }
        }
        saveButton = TextView(this).apply { text = "保存"; setPadding(32, 24, 32, 24); setOnClickListener { handleClick(this@WiEditActivity, it, null) } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleInput)
            addView(colorButton)
            dateButton?.let { addView(it) }
            appButton?.let { addView(it) }
            cityButton?.let { addView(it) }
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

    companion object {
        val QUICK_START_TYPES = setOf(128, 129, 130)
        const val WEATHER_TYPE = 320
        val DAY_TYPES = setOf(125, 126, 152, 153, 154, 155, 156, 157)

        /** The editor's click handler; app.ui.task.EditActivityTask replays it for a woven aspect. */
        @JvmStatic
        fun handleClick(activity: WiEditActivity, view: View, joinPoint: JoinPoint?) {
            when (view) {
                activity.colorButton -> WiColorPickerDialog.newInstance().apply {
                    setListenerAndType({ color, _ -> activity.info.titleColor = color }, "title")
                }.show(activity.supportFragmentManager, "color")
                activity.saveButton -> activity.save()
            }
        }
    }
}

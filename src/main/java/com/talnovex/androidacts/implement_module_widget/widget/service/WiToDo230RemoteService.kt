package com.talnovex.androidacts.implement_module_widget.widget.service

import app.ring.adapter.ListRemoteViewsFactory
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.App
import app.widget.todo.ToDo230AppWidget
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo

/**
 * 样式 220/230 待办 widget 的列表 service
 */
class WiToDo230RemoteService : RemoteViewsService() {

    // 单例对象（线程安全）
    companion object {
        val instance: WiToDo230RemoteService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WiToDo230RemoteService() }
    }

    // 控制数据更新标志
    private var pendingUpdate: Boolean = false

    /**
     * Only raises the flag; the list is taken at the next onDataSetChanged, which lowers the flag
     * again.
     */
    fun requestUpdate() {
        pendingUpdate = true
    }

    /**
     * ==================================================
     *                  以上：数据更新控制
     * ==================================================
     */

    // 待更新的数据源
    private lateinit var todoList: MutableList<WiEditToDoInfo>

    // 设置数据更新方法
    fun setTodoList(list: MutableList<WiEditToDoInfo>) {
        todoList = list
    }


    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TodoViewsFactory(App.getAppContext(), intent)
    }

    // ViewsFactory 实现
    class TodoViewsFactory(
        var context: Context,
        var intent: Intent?,
    ) :
        ListRemoteViewsFactory<WiEditToDoInfo>() {

        /**
         * Stays 0 when the intent lacks a widgetType extra, and becomes null when the intent
         * itself is null, so neither case matches 220 or 230.
         */
        private var widgetType: Int? = 0
        private var items2: MutableList<WiEditToDoInfo> = mutableListOf()

        private var titleColor: String? = "#333333"

        val layoutId: Int
            get() {
                // 220、230 样式与其他样式取同一布局
                val widgetId = widgetType
                return if (widgetId == 230 || widgetId == 220) {
                    ToDo230AppWidget.getItemLayoutId(widgetType)
                } else {
                    ToDo230AppWidget.getItemLayoutId(widgetType)
                }
            }

        //正常ViewGroup构建
        override fun getViewAt(position: Int): RemoteViews {
            return buildRemoteViews(position)
        }

        //加载中ViewGroup，使用系统默认
        //这里的加载：指的是getViewAt(position)执行当中
        override fun getLoadingView(): RemoteViews? {
            return super.getLoadingView()
        }

        /**
         * Example: a checked item at position 2 in style 230 gets a struck-through title, the
         * checked icon tinted with titleColor, and a fill-in intent carrying 2. The position must
         * be below the item count, or the list lookup throws.
         */
        fun buildRemoteViews(position: Int): RemoteViews {

            val rv = RemoteViews(context.packageName, layoutId)
            rv.setTextViewText(R.id.title, items2[position].name)
            // A titleColor extra must be a parseable color string, because onCreate replaces the
            // default with it when it is given.
            rv.setTextColor(R.id.title, Color.parseColor(titleColor))

            // Strike-through and check icons apply only to styles 220 and 230; other styles keep
            // the layout's own flags and icon but still get the tint below.
            if (widgetType == 230 || widgetType == 220) {
                if (items2[position].isChecked) {//CHECKED
                    rv.setInt(R.id.title, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG)
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_change_color_checked)

                } else { //UNCHECKED
                    rv.setInt(R.id.title, "setPaintFlags", 0)
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_change_color_default)
                }
            }

            rv.setInt(R.id.imageView, "setColorFilter", Color.parseColor(titleColor))

            val bundle = Bundle()
            // Android merges this fill-in intent into the collection's pending-intent template, so
            // only the row index travels with a click.
            bundle.putInt("com.talnovex.click_todo_item_extra", position)
            val fillInIntent = Intent()
            fillInIntent.putExtras(bundle)
            rv.setOnClickFillInIntent(R.id.constraint, fillInIntent)

            return rv
        }

        /**
         * A named subclass keeps the generic element type that Gson needs to build WiEditToDoInfo
         * items rather than untyped maps.
         */
        class TodoListTypeToken : TypeToken<MutableList<WiEditToDoInfo>>()

        override fun onCreate() {
            super.onCreate()

            /**
             * Keeps the default when the intent has no titleColor.
             */
            titleColor = intent?.getStringExtra("titleColor") ?: titleColor

            val todoListJson = intent?.getStringExtra("DB_DATA")
            widgetType = intent?.getIntExtra("widgetType", 0)

            /**
             * A missing or blank DB_DATA leaves the list empty until an update arrives.
             */
            if (!todoListJson.isNullOrBlank()) {
                items2 = GsonUtils.fromJson<MutableList<WiEditToDoInfo>>(todoListJson, TodoListTypeToken().type)

                updateItems(items2)
            }
        }

        override fun onDataSetChanged() {
            super.onDataSetChanged()

            // 新数据源由外部通过 setTodoList + requestUpdate 提供
            val remoteService = instance
            // With no pending request the current rows are kept, so a plain refresh re-renders the
            // same data.
            if (remoteService.pendingUpdate) {
                items2.clear()
                // Adopts the caller's list object itself, so later changes the caller makes to it
                // show up at the next refresh.
                items2 = remoteService.todoList
                updateItems(items2)

                remoteService.pendingUpdate = false
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            items2.clear()
        }
    }

}

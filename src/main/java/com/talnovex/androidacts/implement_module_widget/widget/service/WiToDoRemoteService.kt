package com.talnovex.androidacts.implement_module_widget.widget.service

import app.ring.adapter.ListRemoteViewsFactory
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import app.App
import app.widget.todo.TodoAppWidget
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo

class WiToDoRemoteService : RemoteViewsService() {

    companion object {
        /**
         * Factories read pending data only from this one object, so callers must use it for
         * setTodoList and requestUpdate.
         */
        val instance: WiToDoRemoteService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WiToDoRemoteService() }
    }

    private var pendingUpdate: Boolean = false

    fun requestUpdate() {
        pendingUpdate = true
    }

    /**
     * Reading this before setTodoList throws, which onDataSetChanged would do if requestUpdate
     * were called first.
     */
    private lateinit var todoList: MutableList<WiEditToDoInfo>

    fun setTodoList(list: MutableList<WiEditToDoInfo>) {
        todoList = list
    }


    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return TodoViewsFactory(App.getAppContext(), intent)
    }

    class TodoViewsFactory(
        var context: Context,
        var intent: Intent?,
    ) : ListRemoteViewsFactory<WiEditToDoInfo>() {

        private var widgetType: Int? = 0
        private var items2: MutableList<WiEditToDoInfo> = mutableListOf()

        /**
         * Example: widgetType 123 picks the mid layout and 124 the larger one. A value of 0
         * (missing extra) or null (no intent) falls to the default item layout, the same one 122
         * uses.
         */
        val layoutId: Int
            get() {
                // 按样式选择条目布局，其他样式用 122 的布局
                val widgetId = widgetType
                return when (widgetId) {
                    179 -> {
                        TodoAppWidget.getItemLayout179()
                    }

                    124 -> {
                        TodoAppWidget.getItemLayoutLarger()
                    }

                    123 -> {
                        TodoAppWidget.getItemLayoutMid()
                    }

                    122 -> {
                        TodoAppWidget.getItemLayout()
                    }

                    else -> {
                        TodoAppWidget.getItemLayout()
                    }
                }
            }

        override fun getViewAt(position: Int): RemoteViews {
            return buildRemoteViews(position)
        }

        override fun getLoadingView(): RemoteViews? {
            return super.getLoadingView()
        }

        fun buildRemoteViews(position: Int): RemoteViews {
            val rv = RemoteViews(context.packageName, layoutId)
            rv.setTextViewText(R.id.title, items2[position].name)
            // Style 179 rows are marked only by paint flags and icons. The other branch also sets
            // R.id.sub_title and R.id.image, so those views must exist in every layout except the
            // 179 one.
            if (widgetType == 179) {
                if (items2[position].isChecked) {
                    rv.setInt(R.id.title, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG)
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_checked)

                } else {
                    // Flags are reset to 0 explicitly because a reused row view may still carry
                    // the strike-through from a checked item.
                    rv.setInt(R.id.title, "setPaintFlags", 0)
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_default)
                }
            } else {
                rv.setTextViewText(R.id.sub_title, items2[position].content)
                // Checked rows switch the background drawable, both text colors and the icon to
                // their checked resources, and unchecked rows switch them to the defaults. Both
                // branches set all four, so no state carries over between reused rows.
                if (items2[position].isChecked) {
                    rv.setImageViewResource(R.id.image, R.drawable.wi_shape_radius8_color4caeff)
                    rv.setTextColor(R.id.title, ContextCompat.getColor(context, me.charity.core.R.color.white))
                    rv.setTextColor(R.id.sub_title, ContextCompat.getColor(context, R.color.wi_80ffffff))
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_checked)
                } else {
                    rv.setImageViewResource(R.id.image, R.drawable.wi_shape_radius8_colorececf4)
                    rv.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.wi_333333))
                    rv.setTextColor(R.id.sub_title, ContextCompat.getColor(context, R.color.wi_cccccc))
                    rv.setImageViewResource(R.id.imageView, com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_check_default)
                }
            }

            val bundle = Bundle()
            // Only the row index is sent; a click handler has to map it back to an item in the
            // same list order.
            bundle.putInt("com.talnovex.click_todo_item_extra", position)
            val fillInIntent = Intent()
            fillInIntent.putExtras(bundle)
            rv.setOnClickFillInIntent(R.id.constraint, fillInIntent)

            return rv
        }

        class TodoListTypeToken : TypeToken<MutableList<WiEditToDoInfo>>()

        override fun onCreate() {
            super.onCreate()

            val todoListJson = intent?.getStringExtra("DB_DATA")
            widgetType = intent?.getIntExtra("widgetType", 0)

            /**
             * A missing or blank DB_DATA leaves the rows empty until requestUpdate supplies a
             * list.
             */
            if (!todoListJson.isNullOrBlank()) {
                items2 = GsonUtils.fromJson<MutableList<WiEditToDoInfo>>(todoListJson, TodoListTypeToken().type)

                updateItems(items2)
            }
        }

        override fun onDataSetChanged() {
            super.onDataSetChanged()

            val remoteService = instance
            // With no pending request the current rows stay, so a refresh without new data redraws
            // the same items.
            if (remoteService.pendingUpdate) {
                items2.clear()
                items2 = remoteService.todoList
                updateItems(items2)

                remoteService.pendingUpdate = false
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            // Empties the list the factory holds; after an update that is the same object that was
            // passed to setTodoList.
            items2.clear()
        }

    }

}

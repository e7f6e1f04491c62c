/*
 * Declares the callbacks an editing screen reports through: page and title changes, save or
 * cancel, location and city choices, property edits, loaded icon, name and property lists, note
 * and to-do data, times, sync and app selection. It carries no state and demands no call order.
 */
package app.widget.editup

import android.text.Editable

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * 编辑小组件回调接口。
 */
interface EditWidgetCallback {

    // UI / 基础
    fun onDeleteClicked()
    fun onPageChanged(position: Int)
    fun onTitleChanged(title: String)
    fun onAddClicked()
    fun onPreviewShown()
    fun onCancelClicked()
    fun onSaveClicked()
    fun onSizeChanged(width: Int, height: Int)
    // 输入 / 定位 / 名称
    fun onNameInput(name: String)
    fun onLocationChanged(name: String)
    /** 城市选择结果回调 */
    fun onCityPicked(type: WiTypeInfo?, city: WiCityInfo, selectLocationItemPosition: Int)

    // 属性相关
    fun onPropertyClicked(propertyInfo: WiEditItemProPertyInfo?)
    fun onPropertyDeleted(propertyInfo: WiEditItemProPertyInfo?)
    fun onPropertyEdited(propertyInfo: WiEditItemProPertyInfo?)
    /**
     * Identifies the removed entry only by its index, unlike the property callbacks above that
     * pass the info object.
     */
    fun onPositionRemoved(position: Int)




    // 类型 / 背景 / 图标 / 位置
    fun onTypeChanged(pos: Int)
    fun onColorSelected(color: Int)
    fun onIconsLoaded(icons: MutableList<String>)
    fun onNamesLoaded(names: MutableList<String>)
    fun onPropertiesLoaded(properties: MutableList<WiEditItemProPertyInfo>)

    // 笔记 / 待办 / 任务
    fun onNoteChanged(note: String)
    fun onToDoListLoaded(toDoList: MutableList<WiEditToDoInfo?>)
    /**
     * The Long is nullable, so a selection without an id can also be reported.
     */
    fun onIdSelected(item: Long?)
    fun onUrlChanged(url: String?)
    /**
     * Passes the raw Editable, so the implementer reads the text itself and may receive null.
     */
    fun onStartTimeChanged(text: Editable?)
    fun onEndTimeChanged(text: Editable?)

    fun onRefreshList()

    // 同步 & 时间
    fun onTimeSelected(mills: Long, startOrEndTimeType: Int)
    fun onTextChanged(message: String)
    fun onRetryClicked()
    fun onSyncStarted()

    fun onLineStatusChanged(position: Int, type: Int)

    fun onAppSelected(wiAppInfo: WiAppInfo)
    fun onAppSelectionCleared()
}

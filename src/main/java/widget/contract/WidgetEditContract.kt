/*
 * Defines the widget edit screen contract. The presenter loads edit, weather and information data,
 * saves titles, sends messages, and adds, edits or deletes timed entries. The view shows each
 * result, a message or an error. Adding and editing report back through Callback's confirm and
 * cancel methods, where editInfo requires a callback but addInfo accepts null. Deleting instead
 * takes a database helper directly.
 */
package widget.contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import mvp.BaseView
import mvp.IPresenter as ListCallback
import widget.db.WidgetDbHelper

class WidgetEditContract {
    interface EditView : BaseView {
        fun showEditInfo(info: WiEditInfo)
        fun showWeatherInfo(info: WiEditWeatherInfo)
        fun showInformationInfo(info: WiEditInformationInfo)
        fun showMessage(message: String?)
        fun showError(error: Throwable)
    }

    interface EditPresenter : ListCallback<EditView> {
        fun loadInfo()
        fun loadWeather()
        fun saveTitle(title: String?, category: String?)
        /** 添加信息 */
        fun addInfo(time: Long, category: Long, description: String, callback: Callback?)
        /** 修改信息 */
        fun editInfo(time: Long, category: Long, description: String, callback: Callback)
        /** 删除信息 */
        fun deleteInfo(id: Long?, timeStamp: Long?, dbHelper: WidgetDbHelper?)
        fun sendMessage(message: String)
    }

    /** 消息返回接口 */
    interface Callback {
        /**
         * Called when the user accepts the pending add or edit; onCancel covers the opposite case.
         */
        fun onConfirm()
        fun onCancel()
    }
}

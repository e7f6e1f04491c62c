/*
 * Defines the widget list contract: the view shows WiMyListInfo items, and the presenter records a
 * loaded flag per position and deletes items by id and timestamp.
 */
package widget.contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import mvp.BaseView
import mvp.IPresenter as ListCallback

class WidgetMyListContract {
    interface MyListView : BaseView {
        fun showMyList(list: MutableList<WiMyListInfo>)
    }

    interface MyListPresenter : ListCallback<MyListView> {
        fun setListLoaded(position: Int, loaded: Boolean)
        fun deleteItem(id: Long?, timeStamp: Long?)
    }
}

/*
 * Reads the locally stored widgets of one size and keeps only the rows whose appWidgetId is -1.
 * Each kept row is converted for the list view, and the caller's delete-mode flag is stamped on
 * every item. deleteItem removes one such row from the Room database, matched by timestamp.
 */
package presenter

import app.App
import base.BaseWidget
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import mvp.BasePresenter
import widget.contract.WidgetMyListContract
import widget.db.WidgetDbHelper
import javax.inject.Inject

/**
 * "My widgets" of one size: the saved widgets (not the copies placed on the home screen), newest
 * first; deleting one removes the saved widget.
 */
class WidgetMyListPresenter @Inject constructor() : BasePresenter<WidgetMyListContract.MyListView>(),
    WidgetMyListContract.MyListPresenter {
    /**
     * Per-key record of whether a list has been loaded; the key is whatever value setListLoaded
     * receives.
     */
    private val loaded = mutableMapOf<Int, Boolean>()

    fun loadMyList(typeSize: Int, deleteMode: Boolean) {
        WidgetDbHelper.getInstance(App.getAppContext()).queryWidgetsBySize(typeSize)
            ?.subscribe({ rows ->
                val list = rows.filter { it.appWidgetId == -1 }.map { row ->
                    WiMyListInfo(typeSize, BaseWidget.toEditInfo(row).apply { isDelete = deleteMode })
                }
                // Set only after a successful query; a failed one leaves this size's entry
                // unchanged.
                setListLoaded(typeSize, true)
                view?.showMyList(list.toMutableList())
            }, { view?.showFailed(it.message ?: "") })
    }

    override fun setListLoaded(position: Int, loaded: Boolean) {
        this.loaded[position] = loaded
    }

    override fun deleteItem(id: Long?, timeStamp: Long?) {
        val dao = WidgetRoom.getInstance(App.getAppContext()).getDao()
        // Without a timestamp nothing is looked up and the method returns. A null id accepts any
        // matching row with that timestamp, so the first such row is deleted.
        val row = (if (timeStamp != null) dao.getWidgetsByTimeStamp(timeStamp) else emptyList())
            .firstOrNull { it.appWidgetId == -1 && (id == null || it.id == id) } ?: return
        // The result of the deletion is discarded either way.
        dao.deleteWidget(row).subscribe({ }, { })
    }
}

/*
 * Handles taps on the "my widgets" rows. bindList and setPresenter have to run first: until then
 * onItemClick ends on the null adapter, or removes the row but skips the presenter's delete.
 */
package settings

import android.content.Context
import androidx.core.os.bundleOf
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import presenter.WidgetMyListPresenter
import router.RouterUtils

/** The "my widgets" rows' taps: in delete mode a row's widget is deleted, otherwise it opens in the editor. */
class AppSettings(val context: Context, val activity: WiMyWidgetActivity) {
    private var list: MutableList<WiMyListInfo>? = null
    private var adapter: WiMyAdapter? = null
    private var presenter: WidgetMyListPresenter? = null

    fun bindList(list: MutableList<WiMyListInfo>, adapter: WiMyAdapter) {
        this.list = list
        this.adapter = adapter
    }

    fun setPresenter(presenter: WidgetMyListPresenter) {
        this.presenter = presenter
    }

    fun onItemClick(position: Int) {
        // The row comes from the adapter's data, not from the bound list; a position out of range
        // or a row without editUpInfo ends the tap.
        val info = adapter?.data?.getOrNull(position)?.editUpInfo ?: return
        if (info.isDelete) {
            presenter?.deleteItem(info.id, info.timeStamp)
            // The row leaves the adapter in the same tap, whatever the presenter's delete does.
            adapter?.removeAt(position)
        } else {
            RouterUtils.navigate(activity, "/widget/activity/WiEditActivity", bundleOf(
                "timeStamp" to info.timeStamp, "widget_type" to info.type, "fromType" to 2), false)
        }
    }
}

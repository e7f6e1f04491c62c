/*
 * Routes AppWidgetCallback events into the holders and data of a WiEditDownAdapter given through
 * setListAdapter. Most callbacks look up a holder in the adapter's holdersByType by an item type
 * number and update it directly when the holder has the expected class. The location callback
 * instead edits the item data and asks the adapter to rebind that row with a payload. Until the
 * adapter is set, every callback returns without effect.
 */
package app.widget.editup

import androidx.appcompat.app.AppCompatActivity

import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiCurrentAppIconViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLoopViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiOnLineViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo

class EditWidgetPresenter(mActivity: AppCompatActivity) : AppWidgetCallback {
    private var activity : AppCompatActivity?=mActivity
    private var listAdapter : WiEditDownAdapter?= null

    fun setListAdapter(listAdapter : WiEditDownAdapter){
        this.listAdapter = listAdapter
    }
    override fun onOnlineStatusChanged(type: Int, status: Int) {
        // Only type 37 is handled; any other type falls through the when and is ignored.
        when(type){
            37 ->{
                // 32：在线状态条目的类型
                val view = listAdapter?.holdersByType?.get(32)
                // The lookup gives null when no holder is registered for the type, so the update is
                // quietly dropped.
                if(view is WiOnLineViewHolder){
                    view.updateOnlineStatus(status)
                    return
                }
                return
            }

        }
    }
    override fun onAppInfoChanged(info : WiAppInfo) {
        //对于应用 修改时 要把标题 进行修改
        // 17：标题输入条目的类型
        val view = listAdapter?.holdersByType?.get(17)
        if(view is WiInputViewHolder){
            // A null or blank app name becomes an empty string, so the title field is cleared
            // rather than left unchanged.
            val appName = if(!info.getAppName().isNullOrBlank()){
                info.getAppName()!!
            }else{
                ""
            }
            view.updateInputText(appName)
            return
        }
        return

    }
    /**
     * Payload sent with notifyItemChanged in onLocationUpdated to mark the change as a location
     * update.
     */
    companion object{
//更新   更新位置信息
        const val PAYLOAD_UPDATE_LOOP_LOCATION = "updateLoopLocation"
    }
    /**
     * Linear scan returning the index of the first item whose itemType matches, or -1; for types
     * [17, 28, 28] and 28 it returns 1.
     */
    private fun findItemPositionByType(oldListData: List<WiEditDataListInfo>, propertyItemType: Int): Int {
        for (i in oldListData.indices) {
            if (propertyItemType == oldListData[i].itemType) {
                return i
            }
        }
        return -1
    }

    override fun onLocationUpdated(location: String?,currentLocationStr:String?) {
        val oldListData = listAdapter?.data
        if(oldListData == null || oldListData.isEmpty()){
            return
        }
        // 28：循环条目的类型
        val positionLoop:Int= findItemPositionByType(oldListData!! , 28)
        if(oldListData.isEmpty() || positionLoop == -1 ){
            return
        }
        // Only the first property of the type-28 item receives the location; an empty or missing
        // property list ends the call.
        val propertyListLoop = oldListData[positionLoop].getPropertyList()
        if (propertyListLoop == null || propertyListLoop.isEmpty()) {
            return
        }
        val propertyInfoPop = oldListData[positionLoop].getPropertyList()?.get(0)
        propertyInfoPop?.setItemValue(location)
        propertyInfoPop?.setCurrentLocationStr(currentLocationStr)
        //刷新适配器
        listAdapter?.notifyItemChanged(positionLoop,PAYLOAD_UPDATE_LOOP_LOCATION)
    }


    /**
     * 处理应用列表项变更
     * @param position 项的位置
     * @param item 应用信息对象
     */
    override fun onAppItemChanged(position: Int, item: WiAppItemInfo) {
        //循环应用信息
        val viewHolderLoop = listAdapter?.holdersByType?.get(28)
        // The three holder updates are independent: a type whose holder is missing or of another
        // class is skipped, and the others still run.
        if (viewHolderLoop is WiLoopViewHolder) {
            val appName = item.getAppName()!!
            viewHolderLoop.updateAppName(appName)
        }
        //循环应用icon
        val viewHolderLoopIcon = listAdapter?.holdersByType?.get(51)
        if (viewHolderLoopIcon is WiCurrentAppIconViewHolder) {
            val status = item.isPowerStatus()
            viewHolderLoopIcon.updatePowerStatus(status)
        }
        // 应用列表标题
        val viewHolderTitle = listAdapter?.holdersByType?.get(17)
        if (viewHolderTitle is WiInputViewHolder) {
            val title = item.getTitle()!!
            viewHolderTitle.updateInputText(title)
        }
    }



}

package contract

import androidx.lifecycle.LifecycleOwner
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo

/** The hot-search card's view: the lifecycle the request is bound to, and the list when it comes. */
interface LifeCallback {
    fun bindLifecycleOwner(): LifecycleOwner?
    fun updateHotSearch(info: WiEditInformationInfo)
}

// Stand-in for the statistics (Umeng) service behind IMobClickAgentService (its SDK and collector can't be had): each event is logged and kept in memory.
package servicecenter.impl

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.export_module_servicecenter.interfaces.IMobClickAgentService
import java.util.Collections

@Route(path = "/servicecenter/MobClickAgentServiceImpl")
class MobClickAgentServiceImpl : IMobClickAgentService {
    override fun init(context: Context?) {}

    override fun onEventObject(context: Context, eventId: String, map: Map<String, Any?>?) {
        Log.i("MobClickAgent", "$eventId $map")
        events.add(eventId to map.orEmpty())
    }

    companion object {
        /** The events recorded since the process started, oldest first. */
        @JvmField
        val events: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(ArrayList())
    }
}

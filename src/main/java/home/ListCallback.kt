package home

import android.content.Context
import android.os.BatteryManager
import app.App
import com.blankj.utilcode.util.NetworkUtils
import floating.StateReceiver

/** Device state for the phone-panel previews: the battery level now, and network changes as they come. */
object ListCallback {
    fun register(provider: StateReceiver.IntentFilterProvider) {
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) = provider.onConnected(App.getAppContext())
            override fun onDisconnected() = provider.onDisconnected(App.getAppContext())
        })
    }

    fun getBatteryLevel(context: Context): Int =
        context.getSystemService(BatteryManager::class.java)!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}

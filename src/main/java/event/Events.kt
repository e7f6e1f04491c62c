package event

import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus

/** Posts an app event on the default EventBus; screens registered for events get it in messageEventBusMain. */
fun Any.postEvent(event: EventBusMessageEvent) = EventBus.getDefault().post(event)

package me.charity.core.bean

/**
 * An app-wide event posted on EventBus.getDefault(): eventCode says what happened ("biz_1003",
 * "EventLogin_1", ...), data carries an optional payload. Base screens that register for events
 * receive it in messageEventBusMain.
 */
class EventBusMessageEvent @JvmOverloads constructor(
    val eventCode: String,
    val data: Any? = null
)

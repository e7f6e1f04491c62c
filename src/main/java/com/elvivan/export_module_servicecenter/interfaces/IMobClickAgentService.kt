package com.elvivan.export_module_servicecenter.interfaces

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 友盟统计
 */
interface IMobClickAgentService : IProvider {

    /**
     * 统计对象方式 传递Map
     * @param context Context 上下文
     * @param eventId String 事件ID
     * @param map Map<String, Object>
     */
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any?>? = null)

}

package com.talnovex.androidacts.lib_biz.app

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.lib_biz.bean.ProviderBean

/**
 * 平台能力接口（作为 ARouter 的 IProvider 提供）。
 */
interface IPlatformService: IProvider {

    /**
     * 根据传入的 bean 返回对应的 Fragment
     * @return 可能为 null
     */
    fun getFragment(bean: ProviderBean): Fragment?

    /**
     * 根据传入的 bean 返回对应的整数值
     * @return 可能为 null
     */
    fun getIntValue(bean: ProviderBean): Int?

}

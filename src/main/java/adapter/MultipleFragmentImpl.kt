package adapter

import me.charity.core.bean.MultipleFragmentEntity

/** 多类型 Fragment 适配器创建的页面：拿到自己对应的那一项 */
interface MultipleFragmentImpl<T : MultipleFragmentEntity> {
    fun setEntity(entity: T)
}

package adapter

import me.charity.core.bean.MultipleFragmentEntity

/** A page of the multiple-fragment adapters: it is handed the item it shows. */
interface MultipleFragmentImpl<T : MultipleFragmentEntity> {
    fun setEntity(entity: T)
}

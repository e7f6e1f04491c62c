package me.charity.core.base.mvp

import java.io.Serializable

/**
 * One page of a paged list as the server returns it; list is the page's items.
 */
class BasePagingBean<T> : Serializable {
    var list: MutableList<T>? = null
    var hasnextpage: Boolean = false
    var hasprepage: Boolean = false
    var nothing: Boolean = false
    var total: Int = 0

    fun hasNextPage(): Boolean = hasnextpage
}

package me.charity.core.bean

import java.io.Serializable

/**
 * An item of a pager whose pages are of several kinds: fragmentType says which page class (or
 * route) the multiple-fragment adapters make for it.
 */
open class MultipleFragmentEntity : Serializable {
    var fragmentType: Int = 0
}

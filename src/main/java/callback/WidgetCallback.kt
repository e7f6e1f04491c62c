package callback

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Item of the multi-type adapters (WiBaseMultiAdapter): the view type, and the data handed to the
 * item's holder.
 */
interface WidgetCallback : MultiItemEntity {
    val itemData: Any?
}

/*
 * Base RecyclerView adapter that turns registered view types into WiBaseViewHolder instances by
 * reflection. Subclasses register a holder class and a layout per view type. onCreateDefViewHolder
 * inflates that layout and calls the holder's (View, Context) constructor. convert then attaches
 * the adapter and passes each item's itemData to the holder. Holders that return true from
 * shouldTrackHolder are kept, so dispatchLifecycleEvent can forward lifecycle events to them.
 */
package com.talnovex.androidacts.implement_module_widget.base.adapter

import android.content.Context
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import callback.WidgetCallback
import java.lang.reflect.InvocationTargetException

abstract class WiBaseMultiAdapter<T : WidgetCallback>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    constructor() : this(null)

    /**
     * Both maps are keyed by view type and filled together by registerViewHolder, so a type must
     * be registered before a holder of that type is created.
     */
    private val viewHolderClasses = SparseArray<Class<out WiBaseViewHolder<*>>>()
    private val layoutIds = SparseIntArray()

    /**
     * Only holders that opted in through shouldTrackHolder. Entries are added on creation and
     * never removed here.
     */
    private val attachedHolders: MutableList<WiBaseViewHolder<*>> = ArrayList()
    /**
     * One entry per view type: a later holder of the same type overwrites the earlier one, e.g.
     * creating two type-3 holders leaves only the second.
     */
    val holdersByType = HashMap<Int, WiBaseViewHolder<*>?>()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        val c = viewHolderClasses[viewType]
        val layoutId = layoutIds[viewType]
        var holder: WiBaseViewHolder<*>? = null
        try {
            // The holder class must expose a public (View, Context) constructor. The layout is
            // inflated with attachToRoot false because RecyclerView attaches the item view itself.
            holder = c.getConstructor(View::class.java, Context::class.java)
                .newInstance(
                    LayoutInflater.from(context).inflate(layoutId, parent, false),
                    context
                )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        holder?.let {
            holdersByType[viewType] = it
        }

        if (holder != null && holder.shouldTrackHolder()) {
            attachedHolders.add(holder)
        }
        return holder!!
    }

    /**
     * 分发生命周期
     *
     * @param event 对应的生命周期
     */
    fun dispatchLifecycleEvent(event: WiBaseViewHolder.LifecycleEvent?) {
        // The size is read once before the loop, so holders added during dispatch are not reached
        // in this pass.
        val size = attachedHolders.size
        for (i in 0 until size) {
            val holder = attachedHolders[i]
            // A null event dispatches nothing.
            if (event != null) {
                holder.onLifecycleEvent(event)
            }
        }
    }

    protected fun registerViewHolder(
        viewType: Int,
        c: Class<out WiBaseViewHolder<*>>,
        layoutId: Int
    ) {
        viewHolderClasses.put(viewType, c)
        layoutIds.put(viewType, layoutId)
    }

    /**
     * Same as registerViewHolder, under the item-type name used by the base adapter.
     */
    protected fun addItemType(viewType: Int, c: Class<out WiBaseViewHolder<*>>, layoutId: Int) = registerViewHolder(viewType, c, layoutId)

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        // Partial updates run the base handling first, then hand the item's data and the payload
        // list to the holder.
        super.convert(holder, item, payloads)
        if (holder is WiBaseViewHolder<*>) {
            (holder as WiBaseViewHolder<Any?>).bindPayloads(item.itemData, payloads)
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // Binding attaches this adapter before bindData, so the holder can reach its adapter while
        // binding.
        if (holder is WiBaseViewHolder<*>) {
            val h = holder as WiBaseViewHolder<Any?>
            h.attachAdapter(this)
            h.bindData(item.itemData)
        }
    }
}

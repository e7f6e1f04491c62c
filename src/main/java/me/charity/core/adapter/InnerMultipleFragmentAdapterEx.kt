/*
 * Works like the class-based multi-type fragment adapter, but it maps each fragmentType to a route
 * path and resolves the fragment through getFragment from the router package. Items and itemIds
 * stay parallel through add, insert, remove and replace. Ids come from each entity's hashCode, so
 * FragmentStateAdapter can match restored fragments to items. A route that resolves to no fragment
 * yields an EmptyFragment instead of failing.
 */
package me.charity.core.adapter

import adapter.MultipleFragmentImpl
import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.LogUtils
import me.charity.core.base.fragment.EmptyFragment
import me.charity.core.bean.MultipleFragmentEntity
import router.getFragment

/**
 * desc   : Fragment适配器，加载多种类型Fragment的适配器
 */
class InnerMultipleFragmentAdapterEx<T : MultipleFragmentEntity> : FragmentStateAdapter {
    private val items: MutableList<T> = ArrayList()
    private val itemIds: MutableList<Long> = ArrayList()
    private val fragmentRoutes = SparseArray<String>()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)


    fun addFragmentRoute(type: Int, routePath: String) {
        fragmentRoutes.put(type, routePath)
    }

    override fun createFragment(position: Int): Fragment {
        val entity: T = items.get(position)
        // A type with no registered route throws here, before any lookup or logging.
        val path = fragmentRoutes.get(entity!!.fragmentType)?: throw IllegalArgumentException("FragmentType: ${entity.fragmentType} found fragment，please use addFragmentType() first!")
        LogUtils.d("createFragment:${path}  type:${entity.fragmentType}")
        // Only a resolved fragment receives the entity; the EmptyFragment fallback gets nothing.
        return this.getFragment(path)?.also {
            (it as MultipleFragmentImpl<MultipleFragmentEntity>).setEntity(entity)
        }?: EmptyFragment() // 添加空白fragment
    }

    override fun getItemCount(): Int = items.size



    val data: List<T> get() = items

    /**
     * 添加数据
     */
    fun addData(newData: Collection<T>) {
        items.addAll(newData)
        val newIds: MutableList<Long> = ArrayList()
        for (entity in newData) {
            newIds.add(entity.hashCode().toLong())
        }
        itemIds.addAll(newIds)
        // Insertion is reported from the old size: 4 items plus 3 new gives a range starting at 4
        // with count 3.
        notifyItemRangeInserted(items.size - newData.size, newData.size)
    }

    /**
     *
     * 删除数据
     */
    public fun  removeItem(i: Int) {
        // Only indexes below the current size are removed; a larger index does nothing.
        if (i < items.size) {
            items.removeAt(i)
            // Removing the id at the same index keeps itemIds aligned with items.
            itemIds.removeAt(i)
            notifyItemRemoved(i)
        }
    }




    /**
     * 插入数据
     */
    fun insertData(@IntRange(from = 0L) i: Int, newData: Collection<T>) {
        items.addAll(i, newData)
        val newIds: MutableList<Long> = ArrayList()
        for (entity in newData) {
            newIds.add(entity.hashCode().toLong())
        }
        itemIds.addAll(i, newIds)
        notifyItemRangeInserted(i, newData.size)
    }

    /**
     * 替换数据
     */
    fun replaceData(newData: Collection<T>) {
        items.clear()
        items.addAll(newData)
        itemIds.clear()
        for (entity in newData) {
            itemIds.add(entity.hashCode().toLong())
        }
        // Every page is reported as changed, and containsItem then decides which existing
        // fragments still match an id.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long {
        return itemIds.get(position)
    }

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

}

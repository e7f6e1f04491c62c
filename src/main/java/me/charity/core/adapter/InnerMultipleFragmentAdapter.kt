/*
 * Feeds a ViewPager2 with fragments picked by each entity's fragmentType: addFragmentType2 maps a
 * type to a Fragment class, and createFragment builds that class by reflection and hands it the
 * entity. Items and itemIds are parallel lists kept in step by each add, insert and replace. Each
 * id is the entity's hashCode, so getItemId and containsItem let FragmentStateAdapter match
 * existing fragments to items.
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
import me.charity.core.bean.MultipleFragmentEntity

/**
 * desc   : Fragment适配器，加载多种类型Fragment的适配器
 */
class InnerMultipleFragmentAdapter<T : MultipleFragmentEntity> : FragmentStateAdapter {
    private val items: MutableList<T> = ArrayList()
    private val itemIds: MutableList<Long> = ArrayList()
    private val fragmentClasses = SparseArray<Class<out Fragment>>()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)


    fun addFragmentType2(type: Int, fragmentClass: Class<out Fragment>) {
        fragmentClasses.put(type, fragmentClass)
    }


    override fun createFragment(position: Int): Fragment {
        val entity: T? = items.get(position)
        // Types must be registered before pages are created, because an unknown type throws here.
        // newInstance needs a public no-argument constructor, and the fragment must implement
        // MultipleFragmentImpl for the cast.
        return fragmentClasses.get(entity!!.fragmentType)?.newInstance()?.also {
            (it as MultipleFragmentImpl<MultipleFragmentEntity>).setEntity(entity)
        }
            ?: throw IllegalArgumentException("FragmentType: ${entity.fragmentType} found fragment，please use addFragmentType() first!")
    }

    override fun getItemCount(): Int = items.size


    fun getData(): List<T> = items

    fun getItem(position: Int): T = items[position]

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
        // The range starts at the old size: with 3 items and 2 added, items.size is 5 and
        // positions 3 to 4 are reported.
        notifyItemRangeInserted(items.size - newData.size, newData.size)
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
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return itemIds.get(position)
    }

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)
    /**
     * 插入数据
     */
    fun insertData(@IntRange(from = 0L) i: Int, newData: Collection<T>) {
        items.addAll(i, newData)
        val newIds: MutableList<Long> = ArrayList()
        for (entity in newData) {
            newIds.add(entity.hashCode().toLong())
        }
        // Ids are inserted at the same index as the items, so position i names the same entity in
        // both lists.
        itemIds.addAll(i, newIds)
        notifyItemRangeInserted(i, newData.size)
    }
}

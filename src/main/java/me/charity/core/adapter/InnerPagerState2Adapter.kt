/*
 * Holds a caller-supplied list of ready-made fragments for ViewPager2 and returns the stored
 * instance for each position in both createFragment and getFragment.
 */
package me.charity.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class InnerPagerState2Adapter : FragmentStateAdapter {
    private val fragments: MutableList<Fragment> = ArrayList()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

    /**
     * Replaces the whole list; getItemId is not overridden, so the adapter's ids are positions.
     */
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        // The list may have a new size, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /**
     * Reads the list directly, so an index outside 0 until size throws.
     */
    fun getFragment(position: Int): Fragment = fragments[position]
}

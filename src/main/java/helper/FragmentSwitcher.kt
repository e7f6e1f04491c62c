/*
 * Shows one fragment from a fixed list inside a container and hides the rest. Construction adds
 * every fragment hidden and then shows index 0; currentIndex tracks which one is visible.
 */
package helper

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentSwitcher(
    val mFragmentManager: FragmentManager,
//  Container View 的id
    @IdRes val mContainerViewId: Int,
    val mFragments: List<Fragment>
) {
//    当前展示的 Fragment 的索引
    var currentIndex: Int = 0
//    当前展示的 Fragment
    val currentFragment: Fragment
    get() = mFragments[currentIndex]

    init {
        initFragments()
    }

//     初始化
    fun initFragments() {
        // Each fragment is added and hidden in its own committed transaction.
        mFragments.forEach { fragment ->
            mFragmentManager.beginTransaction()
                .add(mContainerViewId, fragment)
                .hide(fragment)
                .commit()
        }

        switchTo(0)
    }

    fun switchTo(index: Int) {
        // A switch commits one transaction per fragment, showing the match and hiding all others.
        mFragments.forEachIndexed { i, fragment ->
            val fragmentTransaction = mFragmentManager.beginTransaction()
            if (i == index) {
                fragmentTransaction.show(fragment)
            } else {
                fragmentTransaction.hide(fragment)
            }
            fragmentTransaction.commit()
        }

        currentIndex = index
    }
}

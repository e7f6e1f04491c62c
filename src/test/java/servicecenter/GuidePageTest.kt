/*
 * Opens GuidePageActivity with a list of ReloadingBean pages and checks how its buttons move
 * through the pager and when it finishes. An empty list finishes during setup. With two pages,
 * next_step shows until the last page, where start_use replaces it, and start_use then leaves once
 * the backend has answered. tearDown restores the production path and clears the token header for
 * later tests.
 */
package servicecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.login.cache.UserInfoManager
import backend.Backend
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity
import com.elvivan.lib_common_new.bean.ReloadingBean
import defaults.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urls.Current

@RunWith(RobolectricTestRunner::class)
class GuidePageTest {
    /**
     * Started for each test, but only the second test points Current.PATH at it.
     */
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("token", null)
    }

    /**
     * Passes the list under the guidePageList extra and builds the activity through setup.
     */
    private fun guide(list: ArrayList<ReloadingBean>) = Robolectric.buildActivity(
        GuidePageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GuidePageActivity::class.java).putExtras(bundleOf("guidePageList" to list))
    ).setup().get()

    @Test
    fun emptyGuideListLeavesForTheMainPage() {
        // Already finishing when setup returns.
        assertTrue(guide(arrayListOf()).isFinishing)
    }

    @Test
    fun nextStepAdvancesAndStartUseOnTheLastPageLeavesThroughTheSceneList() {
        Current.PATH = backend.baseUrl
        Settings.setHeader("token", "seedtoken0001")
        UserInfoManager.token = "seedtoken0001"
        val page = guide(arrayListOf(ReloadingBean().apply { materialId = 1 }, ReloadingBean().apply { materialId = 2 }))
        val pager = page.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = page.findViewById<View>(R.id.next_step)!!
        val startUse = page.findViewById<View>(R.id.start_use)!!
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.GONE, startUse.visibility)

        // One click moves from page 0 to page 1, the last of two, which swaps next_step for
        // start_use.
        next.performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, startUse.visibility)

        // scene 1028 has no material in the backend's data: the guide finishes back to the splash
        startUse.performClick()
        // Polls for up to ten seconds, running main-looper tasks and sleeping 5 ms between checks,
        // so work posted to the looper after the response gets run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!page.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(page.isFinishing)
    }
}

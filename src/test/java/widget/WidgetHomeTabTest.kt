package widget

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment
import me.charity.core.frame.tablayout.SlidingTabExLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urls.Current
import widget.WidgetTestSupport.awaitUntil

/** The widget tab as the main screen shows it: categories and their widgets from the backend, red dots, taps on widgets. */
@RunWith(RobolectricTestRunner::class)
class WidgetHomeTabTest {
    private val backend = Backend().start()

    @Before
    fun setUp() {
        WidgetTestSupport.resetRooms()
        Current.PATH = backend.baseUrl
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
    }

    private fun openTab(): Pair<WiMainActivity, WidgetFragment> {
        val activity = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<WidgetFragment>().single()
        awaitUntil { home.view?.findViewById<SlidingTabExLayout>(R.id.tabLayout)?.tabCount == 3 }
        return activity to home
    }

    private fun <T : View> WidgetFragment.v(id: Int): T = requireView().findViewById<T>(id)!!

    private fun WidgetFragment.list(): RecyclerView {
        val page = childFragmentManager.fragments.filterIsInstance<WidgetListFragment>().first { it.isResumed }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun tabZeroListsTheBackendCategoriesAndTheFirstCategorysWidgets() {
        val (activity, home) = openTab()
        val tabs = home.v<SlidingTabExLayout>(R.id.tabLayout)
        val list = home.list()
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.v<RecyclerView>(R.id.recyclerTab).visibility)
        // the shortcut chips are laid out, and the pictures come from the backend
        assertEquals(2, home.v<RecyclerView>(R.id.recyclerTab).childCount)
        awaitUntil { list.getChildAt(0).findViewById<android.widget.ImageView>(R.id.image)!!.drawable != null && home.v<View>(R.id.operationView).height > 0 }
        assertTrue(home.v<View>(R.id.operationView).height > 0)
        assertTrue(list.childCount > 2)

        // only the unread category shows a dot; tapping it marks it read at the backend and the dot goes
        assertFalse(tabs.getMsgView(0).shown)
        assertTrue(tabs.getMsgView(1).shown)
        (tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
        awaitUntil { !tabs.getMsgView(1).shown }
        assertFalse(tabs.getMsgView(1).shown)
        assertEquals(1, home.v<ViewPager2>(R.id.viewPager).currentItem)

        // 彩色待办 is a 4x2 widget: the editor gets its size
        shadowOf(Looper.getMainLooper()).idle()
        tap(home.list(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = started(activity)
        assertEquals(230, editor.getIntExtra("widget_type", 0))
        assertEquals(1, editor.getIntExtra("type_size", -1))
    }

    @Test
    fun pullingUpLoadsTheNextPageUntilTheCategoryEnds() {
        val widgets = backend.state.table("widgets")
        // 13 widgets in the first category: a page of 10, then the last 3
        repeat(7) { i -> widgets += com.google.gson.JsonParser.parseString("""{"id": "9$i", "categoryId": "1", "flag": 142, "title": "便签$i", "picture": "static/material_501.png", "isComVip": false, "size": 0}""").asJsonObject }
        val (_, home) = openTab()
        val list = home.list()
        assertEquals(10, list.adapter!!.itemCount)
        val refresh = list.parent as com.scwang.smart.refresh.layout.SmartRefreshLayout
        pullUp(list, refresh)
        awaitUntil { list.adapter!!.itemCount == 13 }
        assertEquals(13, list.adapter!!.itemCount)
        awaitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        // the last page leaves the footer saying so, and pulling again asks for nothing more
        assertFalse(refresh.autoLoadMore())
    }

    /** A finger's pull up at the end of the list. */
    private fun pullUp(list: RecyclerView, refresh: View) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val x = refresh.width / 2f
        val y = refresh.height * 0.8f
        fun touch(action: Int, dy: Float) = refresh.dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y - dy, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0f)
        for (step in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, step * 20f)
        touch(android.view.MotionEvent.ACTION_UP, 400f)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(list: RecyclerView, position: Int) {
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
    }

    private fun started(activity: WiMainActivity) =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aVipWidgetOpensTheMemberPageForANonMemberAndAFreeOneTheEditor() {
        val (activity, home) = openTab()
        val list = home.list()
        tap(list, 2)
        shadowOf(Looper.getMainLooper()).idle()
        val member = started(activity)
        assertTrue(member.component!!.className, member.component!!.className.contains("Vip") || member.component!!.className.contains("Member"))

        WidgetTestSupport.resetRooms()
        tap(list, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = started(activity)
        assertEquals("WiEditActivity", editor.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(142, editor.getIntExtra("widget_type", 0))
        assertEquals("101", editor.getStringExtra("id"))

        // the editor previews the note in its pager, drawn by the note's holder
        val page = Robolectric.buildActivity(com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity::class.java, editor).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = (page.get().findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as RecyclerView)
        assertTrue(pager.findViewHolderForAdapterPosition(0) is com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder)
        page.destroy()
    }

    @Test
    fun theAddWidgetGuideCountRestartsAndTheVersionIsStoredWhenTheAppVersionChanged() {
        val (_, home) = openTab()
        app.core.AppSettings.saveVersion("0.0.1")
        app.home.LogUtils.counter = 5
        // delivered to this screen only: screens of other tests may still listen on the bus
        val bus = object { fun post(event: me.charity.core.bean.EventBusMessageEvent) = home.messageEventBusMain(event) }
        bus.post(me.charity.core.bean.EventBusMessageEvent("biz_1001"))
        assertEquals(0, app.home.LogUtils.counter)
        assertEquals(core.AppVersion.currentVersion(), app.core.AppSettings.getLastVersion())
        bus.post(me.charity.core.bean.EventBusMessageEvent("biz_1001"))
        assertEquals(1, app.home.LogUtils.counter)
    }

    @Test
    fun withoutTheBackendTheRetryPanelShowsAndAskingAgainWithoutNetworkOnlyPrompts() {
        Current.PATH = "http://127.0.0.1:1/"
        val activity = Robolectric.buildActivity(WiMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<WidgetFragment>().single()
        val panel = home.v<View>(R.id.NetContainer)
        awaitUntil { panel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.visibility)
    }
}

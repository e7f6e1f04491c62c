package servicecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.implement_module_changeface.preview.fragment.PicPreviewFragment
import com.elvivan.implement_module_changeface.preview.fragment.VideoPreviewFragment
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.preview.activity.PreviewActivity
import com.elvivan.implement_module_servicecenter.tab.activity.ReloadingSpecialDetailsActivity
import com.elvivan.implement_module_servicecenter.tab.fragment.SenceTabFragment1
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import defaults.Settings
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import urls.Current
import support.waitFor

/** Collection detail, material preview and the scene tabs, each loading from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MaterialScreensTest {
    private val backend = Backend().start()

    @Before
    fun signIn() {
        Current.PATH = backend.baseUrl
        Settings.setHeader("token", "seedtoken0001")
    }

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("token", null)
    }

    private fun intentFor(path: String, extras: android.os.Bundle): Intent {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).with(extras).navigation(app)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun collectionDetailPagesItsMaterialsWithTheAdSlot() {
        val intent = intentFor("/servicecenter/tab/ReloadingSpecialDetailsActivity",
            bundleOf("sp_data" to SenceCategroyBean().apply { id = 301; name = "夏日合集" }))
        val page = Robolectric.buildActivity(ReloadingSpecialDetailsActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(-2, page.mReloadingAdapter.getItem(2).dataType)
        assertEquals("海边", page.mReloadingAdapter.getItem(0).reloadingBean!!.name)
    }

    @Test
    fun collectionDetailWithoutIdClosesAndPreviewWithoutDataCloses() {
        assertTrue(Robolectric.buildActivity(ReloadingSpecialDetailsActivity::class.java).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(PreviewActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun previewStartsAtTheOpenedMaterialWithItsNeighbours() {
        val intent = intentFor("/servicecenter/preview/PreviewActivity",
            bundleOf("data" to ReloadingBean().apply { materialId = 602; categoryId = 11; pageFrom = 1 }))
        val page = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        val pager = page.findViewById<ViewPager2>(R.id.view_pager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) == 2 }
        assertEquals(0, pager.currentItem)
        // the picture page shows the opened material; the next page plays its neighbour's video
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.any { it is PicPreviewFragment && it.view is ImageView })
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val video = page.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().single()
        assertEquals(backend.absolute("static/paper_live_1.mp4"), (video.view as VideoView).player!!.url)
    }

    @Test
    fun sceneTabsShowTheFirstTwoCategoriesAndTheirMoreButton() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabs = ARouter.getInstance().build("/servicecenter/tab/SenceTabFragment1")
            .with(bundleOf("sence_id" to "1010")).navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        val root = tabs.requireView()
        waitFor { root.findViewById<TextView>(R.id.tab_2)!!.text == "分类" }
        assertEquals("热门", root.findViewById<TextView>(R.id.tab_1)!!.text)
        val tabBar = (tabs as SenceTabFragment1).binding.tabLayout
        assertEquals(View.GONE, tabBar.visibility)
        EventBus.getDefault().post(EventBusMessageEvent("ChangeFace_7", true))
        assertEquals(View.VISIBLE, tabBar.visibility)

        val sub = ARouter.getInstance().build("/servicecenter/tab/SenceTabSubFragment")
            .with(bundleOf("sence_id" to "1010", "collectionSence_id" to "1019",
                "tabList" to arrayListOf(1L, 2L, 3L, 4L, 5L).mapTo(ArrayList()) { SenceCategroyBean().apply { id = it; name = "t$it" } }))
            .navigation() as Fragment
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, sub).commitNow()
        val subRoot = sub.requireView()
        assertEquals(View.VISIBLE, subRoot.findViewById<View>(R.id.tab_more)!!.visibility)
        waitFor { subRoot.findViewById<RecyclerView>(R.id.special_recycler)!!.adapter!!.itemCount == 2 }
    }
}

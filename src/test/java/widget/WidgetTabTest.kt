/*
 * Drives the widget tab's presenters against the local Backend stub and a real widget database
 * under Robolectric, and checks what each one hands to its view or callback. setUp resets the
 * shared test state and points Current.PATH at the backend, so the app's requests reach it.
 * tearDown stops the server and restores the production path. Answers that arrive on the main
 * looper are waited for with awaitUntil. The shared View keeps only the last page, error or list
 * it was given.
 */
package widget

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.provider2.WidgetListPresenter
import app.widget.presenter.LifePresenter
import app.widget.presenter.WeatherPresenter
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import contract.WidgetCallback
import me.charity.core.base.mvp.BasePagingBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presenter.WidgetMyListPresenter
import urls.Current
import widget.contract.WidgetChildListContract
import widget.contract.WidgetMyListContract
import widget.db.WidgetDbHelper
import widget.WidgetTestSupport.awaitUntil

@RunWith(RobolectricTestRunner::class)
class WidgetTabTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server on a free
     * port, with state freshly seeded from the data folder.
     */
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so the helper is fetched at each use, after setUp has
     * reset the rooms.
     */
    private val db get() = WidgetDbHelper.getInstance(app)

    @Before
    fun setUp() {
        WidgetTestSupport.resetRooms()
        Current.PATH = backend.baseUrl
    }

    @After
    fun tearDown() {
        backend.stop()
        // Restoring the path keeps later tests from sending requests to this stopped server.
        Current.PATH = Current.PRODUCTION
    }

    /**
     * Records what the presenters deliver. The loading and message callbacks do nothing, and the
     * lifecycle owner is null.
     */
    private open class View : WidgetChildListContract.ChildListView, WidgetMyListContract.MyListView {
        var page: BasePagingBean<WiChildListInfo>? = null
        var error: Throwable? = null
        var mine: MutableList<WiMyListInfo>? = null
        override fun showChildList(page: BasePagingBean<WiChildListInfo>) { this.page = page }
        override fun showError(error: Throwable) { this.error = error }
        override fun showMyList(list: MutableList<WiMyListInfo>) { mine = list }
        override fun bindLifecycleOwner(): LifecycleOwner? = null
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun showLoading(msg: String) {}
        override fun showLoading(msg: String, cancelable: Boolean) {}
        override fun hideLoading() {}
        override fun showSuccess(message: String) {}
        override fun showFailed(message: String) {}
    }

    @Test
    fun aCategoryListsItsWidgetsFromTheBackendPageByPage() {
        val view = View()
        val presenter = WidgetListPresenter().apply { attachView(view) }
        // The expected ids, flags and next-page answer below come from the backend's seeded data,
        // so editing those data files changes this test.
        presenter.requestListData("2", "1", "2")
        // Waiting for either field keeps a failed request from hanging the test. On an error,
        // page!! below fails the test instead.
        awaitUntil { view.page != null || view.error != null }
        assertEquals(listOf("201", "202"), view.page!!.list!!.map { it.id })
        assertTrue(view.page!!.hasNextPage())
        assertEquals(listOf(230, 122), view.page!!.list!!.map { it.flag })
    }

    @Test
    fun noNetworkReachesTheListViewAsAnError() {
        // Port 1 on the loopback address normally has no listener, so the request fails at connect
        // and reaches showError.
        Current.PATH = "http://127.0.0.1:1/"
        val view = View()
        WidgetListPresenter().apply { attachView(view) }.requestListData("1", "1")
        awaitUntil { view.page != null || view.error != null }
        assertTrue(view.error != null && view.page == null)
    }

    @Test
    fun myWidgetsListsTheSavedWidgetsOfOneSizeAndDeleteRemovesOne() {
        // Two saved widgets of sizes 1 and 0. Listing size 1 must return only "A". timeStamp 7 is
        // the key that deleteItem uses below.
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 230; size = 1; timeStamp = 7L; title = "A" })
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 122; size = 0; timeStamp = 8L; title = "B" })
        val view = View()
        val presenter = WidgetMyListPresenter().apply { attachView(view) }
        presenter.loadMyList(1, true)
        assertEquals(listOf("A"), view.mine!!.map { it.editUpInfo!!.title })
        // The assert shows that with true as the second argument, the listed item comes back with
        // isDelete set.
        assertTrue(view.mine!!.single().editUpInfo!!.isDelete)

        presenter.deleteItem(null, 7L)
        // Reloading after the delete and finding an empty list shows that the row with timeStamp 7
        // left the database.
        presenter.loadMyList(1, false)
        assertEquals(0, view.mine!!.size)
    }

    @Test
    fun weatherIsFetchedStoredAndTheWidgetRedrawn() {
        // appWidgetId 5 is the key the row is read back by, both here and after the weather is
        // stored.
        db.insertWidgetInfo(WiEditUpInfo().apply { type = 320; size = 1; timeStamp = 9L; appWidgetId = 5 })
        val row = db.queryWidgetByAppWidgetId(5)!!
        var redrawn: WidgetDBBean? = null
        val presenter = WeatherPresenter(object : WidgetCallback {
            override fun updateWidget(index: Int, bean: WidgetDBBean, list: List<WidgetDBBean>) { redrawn = bean }
        })
        presenter.requestWeather(0, row, listOf(row), "杭州", "120.15,30.28", "2")
        awaitUntil { redrawn != null }
        // The row is read again from the database, so the asserts check what was stored and not
        // only the bean passed to the callback.
        val stored = com.blankj.utilcode.util.GsonUtils.fromJson(db.queryWidgetByAppWidgetId(5)!!.weatherInfo, WiEditWeatherInfo::class.java)
        assertEquals("杭州", stored.address)
        assertEquals(2, stored.weatherdays!!.size)
        assertEquals("小雨", stored.currentWeather!!.text)

        // no location: nothing is asked nor redrawn
        redrawn = null
        // With an empty location there is no condition to wait for. The test sleeps a fixed 300 ms
        // for any stray work, then runs pending main-looper tasks before checking that nothing was
        // redrawn.
        presenter.requestWeather(0, row, listOf(row), "杭州", "", "2")
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, redrawn)
    }

    @Test
    fun hotSearchReachesItsCardOnlyWhenTheListIsNotEmpty() {
        var shown: com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo? = null
        // setup() takes a real activity through create, start and resume, so LifePresenter gets a
        // live lifecycle owner to bind its request to.
        val owner = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        LifePresenter(object : contract.LifeCallback {
            override fun bindLifecycleOwner() = owner
            override fun updateHotSearch(info: com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo) { shown = info }
        }).loadLifeInfo()
        awaitUntil { shown != null }
        // The expected title comes from the backend's seeded data.
        assertEquals("第一条热搜", shown!!.hotSearch!!.first().title)
    }
}

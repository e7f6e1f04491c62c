/*
 * Checks the shared MVP base screens under Robolectric with a plain Application: an activity and a
 * fragment whose presenters are filled in by Injection.inject, and an activity that holds several
 * presenters. Injection runs before super.onCreate in the activity and after super.onAttach in the
 * fragment, both ahead of the points where the tests expect the presenter to be attached.
 * TestBinding gives the base classes a binding whose root is a new empty FrameLayout. Each test
 * builds a screen, checks that its presenter holds the screen as view, and checks that this view
 * is dropped once the screen is destroyed or removed.
 */
package me.charity.core.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import javax.inject.Inject
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.bean.EventBusMessageEvent
import mvp.BasePresenter
import mvp.BaseView
import mvp.IPresenter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * inflate ignores parent and attach, so the base classes must place the root in the screen
 * themselves; the tests check where it lands.
 */
class TestBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TestBinding =
            TestBinding(FrameLayout(inflater.context))
    }
}

/**
 * Constructor-injected; the activity test expects its context to be the Application.
 */
class Repository @Inject constructor(val context: Context)

interface TestView : BaseView

/**
 * Gets Repository through its constructor and Helper through a field, so one test can check that
 * both kinds of injection were filled.
 */
class TestPresenter @Inject constructor(val repository: Repository) : BasePresenter<TestView>() {
    @Inject
    lateinit var helper: Helper
}

class Helper

/**
 * Injection comes before super.onCreate, so the presenter is set before any base setup done in
 * onCreate.
 */
abstract class Hilt_TestActivity<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpActivity<VB, V, P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}

/**
 * Records whether initData ran and the last event passed to messageEventBusMain;
 * isRegisterEventBus returning true opts it into EventBus registration.
 */
class TestActivity : Hilt_TestActivity<TestBinding, TestView, TestPresenter>(), TestView {
    var event: EventBusMessageEvent? = null
    var initDataCalled = false
    override fun isRegisterEventBus() = true
    override fun initData() {
        initDataCalled = true
    }
    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        event = messageEvent
    }
    fun binding() = mBinding
    fun titleBar() = baseTitleBar
}

/**
 * Injects after super.onAttach, ahead of onCreate and the view hooks the fragment test records.
 */
abstract class Hilt_TestFragment<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpFragment<VB, V, P>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }
}

/**
 * Logs hook order and captures the presenter's view inside initView, to show the presenter is
 * attached before the first hook.
 */
class TestFragment : Hilt_TestFragment<TestBinding, TestView, TestPresenter>(), TestView {
    val calls = mutableListOf<String>()
    var viewAtInit: TestView? = null
    override fun initView() {
        calls += "initView"
        viewAtInit = (presenter as BasePresenter<TestView>).view
    }
    override fun initListeners() { calls += "initListeners" }
    override fun initData() { calls += "initData" }
    override fun loadData() { calls += "loadData" }
}

/**
 * A second presenter class, so the mutable activity holds two distinct classes to look up.
 */
class OtherPresenter : BasePresenter<TestView>()

class TestMutableActivity : BaseMutableMvpActivity<TestBinding, TestView>(), TestView {
    /**
     * Built directly rather than injected; here Repository gets the activity as its context.
     */
    override fun getPresenters(): List<BasePresenter<TestView>> = listOf(TestPresenter(Repository(this)), OtherPresenter())
    override fun isCreateBaseTitleBar() = false
    fun binding() = mBinding
}

/**
 * A plain Application replaces whatever application class the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseScreensTest {

    @Test
    fun activityInjectsInflatesAttachesAndReceivesEvents() {
        val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
        val activity = controller.get()
        val presenter = activity.presenter
        assertSame(presenter, activity.getPresenter())
        assertSame(activity, presenter.view)
        // The repository's context is the Application, not the activity.
        assertSame(activity.application, presenter.repository.context)
        assertNotNull(presenter.helper)
        assertNotNull(activity.titleBar())
        // The title bar and the binding root share one parent container.
        assertSame(activity.titleBar()!!.parent, activity.binding().root.parent)
        assertTrue(activity.initDataCalled)

        // Checked right after post with no looper idle in between, so delivery must happen within
        // post.
        EventBus.getDefault().post(EventBusMessageEvent("biz_1003", "x"))
        assertEquals("biz_1003", activity.event?.eventCode)
        assertEquals("x", activity.event?.data)

        // After destroy, the presenter's view is cleared and the activity is no longer registered.
        controller.pause().stop().destroy()
        assertNull(presenter.view)
        assertTrue(!EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun fragmentRunsHooksWithItsPresenterAttached() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // All four hooks run during commitNow, in exactly this order.
        assertEquals(listOf("initView", "initListeners", "initData", "loadData"), fragment.calls)
        assertSame(fragment, fragment.viewAtInit)
        assertSame(fragment.binding.root, fragment.view)
        // Removing the fragment detaches its presenter's view.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull((fragment.presenter as BasePresenter<TestView>).view)
    }

    @Test
    fun mutableActivityKeepsItsPresentersByClass() {
        val controller = Robolectric.buildActivity(TestMutableActivity::class.java).setup()
        val activity = controller.get()
        // Presenters are looked up by class, and each got the activity as its view.
        val other = activity.getPresenter<OtherPresenter>()
        assertSame(activity, other!!.view)
        assertSame(activity, activity.getPresenter<TestPresenter>()!!.view)
        // With no base title bar, the binding root is the first child of the content view.
        assertSame(activity.binding().root, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        controller.pause().stop().destroy()
        assertNull(other.view)
    }
}

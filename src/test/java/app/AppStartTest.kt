/*
 * Checks that Robolectric's application is the app's App, that creating it registered it as the
 * instance of BaseAppDelegate and CoreAppDelegate, and that ARouter is initialized so both its
 * services and its route tables resolve.
 */
package app

import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.talnovex.androidacts.lib_biz.base.BaseAppDelegate
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun hostCreatesAppWhichSetsUpDelegateAndRouter() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, BaseAppDelegate.instance)
        assertSame(app, CoreAppDelegate.instance.app)
        assertNotNull(ARouter.getInstance().navigation(AutowiredService::class.java))
        // one of the code's own routes resolves to its class through ARouter's route tables
        val postcard = ARouter.getInstance().build("/servicecenter/mine/SetUpActivity")
        // completion only looks up the route and fills the postcard, so the destination class can
        // be compared without starting the activity.
        LogisticsCenter.completion(postcard)
        assertEquals(SetUpActivity::class.java, postcard.destination)
    }
}

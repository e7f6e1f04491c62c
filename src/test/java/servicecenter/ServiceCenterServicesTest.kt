/*
 * Looks up the service-center providers through ARouter and checks what they return: the main and
 * VIP routes, a start of the ring unsubscribe page, and ad settings read from the stored config.
 */
package servicecenter

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.core.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_servicecenter.interfaces.IServiceCenter
import com.elvivan.export_module_servicecenter.interfaces.IUserOperateService
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import com.elvivan.module.ringring.activity.RingSubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service-center providers as the code finds them, filled at the app's start. */
@RunWith(RobolectricTestRunner::class)
class ServiceCenterServicesTest {
    @Test
    fun serviceCenterKnowsTheMainAndVipRoutesFromTheAppStart() {
        // navigation(Class) returns the registered provider instance, not a started activity.
        val center = ARouter.getInstance().navigation(IServiceCenter::class.java)
        assertEquals("/widget/activity/WiMainActivity", center.getMainPagePath())
        assertEquals("/vip/SplashVipCenterActivity", center.getChannelId())
    }

    @Test
    fun userOperateServiceOpensTheRingUnsubscribePage() {
        // A plain FragmentActivity is enough as host, and the started intent is recorded on its
        // shadow.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(IUserOperateService::class.java)
            .startToRingUnSubscribePage(host, bundleOf("unSubscribe_Url" to "https://ring.operator.example/#/u?c=1"))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(RingSubscribeActivity::class.java.name, started.component!!.className)
        // getIntExtra defaults to 0 here, so reading 1 shows that the provider set type itself.
        assertEquals(1, started.getIntExtra("type", 0))
    }

    @Test
    fun adConfigComesFromTheStoredConfig() {
        AppSettings.setAdConfig("""{"gromoreDraw":{"previewList":{"status":1,"spaceId":"900001"}}}""")
        // Lookup goes by the outer key, then the inner one; an inner key absent from the JSON
        // gives null.
        assertEquals("900001", ADConfigProvider.getADSenceConfig("gromoreDraw", "previewList")!!.spaceId)
        assertEquals(null, ADConfigProvider.getADSenceConfig("gromoreDraw", "other"))
    }
}

/*
 * Calls PictureSelectorUtil.startCameraWoven on a set-up FragmentActivity and answers the system's
 * permission request through Robolectric shadows. Helpers read the screen by walking the decor
 * view's TextViews and look the camera fragment up by its tag. One test grants the request and
 * expects the explanation to go and the camera fragment to appear. The other denies it and expects
 * the settings prompt, whose button starts the app details settings screen. After each test the
 * activity is paused, stopped and destroyed.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.PictureSelectorUtil
import app.media.startCameraWoven
import com.luck.picture.lib.PictureOnlyCameraFragment
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The picture selector's camera, called as woven: PermissionsAspect asks first, and only a grant lets the closure start the picker. */
@RunWith(RobolectricTestRunner::class)
class PermissionsAspectTest {
    /**
     * The controller is kept as a field so tearDown can take the activity through the rest of its
     * lifecycle.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val host = controller.get()

    @After
    fun tearDown() = controller.pause().stop().destroy().let { }

    /**
     * Collects depth first the text of every TextView under the view; any other leaf view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown() = texts(host.window.decorView)

    private fun cameraOpen() = host.supportFragmentManager.findFragmentByTag(PictureOnlyCameraFragment.TAG) != null

    /** Answers the system's permission request as the user would. */
    private fun answer(result: Int) {
        // Holds the request code and permissions of the latest requestPermissions call. On a
        // grant, the application shadow is granted them first, so later permission checks agree
        // with the answer.
        val request = shadowOf(host).lastRequestedPermission
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(host.application).grantPermissions(*request.requestedPermissions)
        // Every requested permission gets the same result; idling one second lets the posted
        // dialog and fragment work run.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun grantedAfterTheExplanationTheCameraOpens() {
        // the picker takes calls under 600 ms apart as a double tap; its last call may be another test's
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        PictureSelectorUtil.startCameraWoven(host) {}
        // The explanation is on screen before the request, and the request covers the camera plus
        // reading and writing external storage.
        assertTrue(shown().containsAll(listOf("存储", "相机")))
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(host).lastRequestedPermission.requestedPermissions.toSet())
        assertTrue(!cameraOpen())

        answer(PackageManager.PERMISSION_GRANTED)
        // After the grant the explanation's camera text is gone.
        assertTrue("相机" !in shown())
        assertTrue(cameraOpen())
    }

    @Test
    fun deniedForGoodTheCameraStaysShutAndSettingsAreOffered() {
        PictureSelectorUtil.startCameraWoven(host) {}
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(!cameraOpen())
        assertTrue(shown().containsAll(listOf("请到设置-应用管理中打开相机权限", "设置")))

        // Local recursive search that returns the first TextView whose text matches; the !! below
        // fails the test when the button is not found.
        fun find(view: View, text: String): View? = when {
            view is TextView && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
        find(host.window.decorView, "设置")!!.performClick()
        // Tapping the settings button starts the app details settings screen, read from the
        // activity's shadow.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
    }
}

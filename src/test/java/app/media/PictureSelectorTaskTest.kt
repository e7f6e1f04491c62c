/*
 * Starts the picture selector's camera through ActivityTask and FragmentTask, the closure classes
 * the permission aspect runs, each built from the selector object, a host, the result block and an
 * inert JoinPoint. Called from an activity, it expects the camera fragment to be added; called
 * from a fragment, it expects the selector's supporter activity to be started. It then feeds
 * results to the listener the selector registered: a path that does not exist only shows a toast,
 * while a real temp file's path reaches the block.
 */
package app.media

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.PictureOnlyCameraFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.aspectj.lang.JoinPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** The picker starts as the permission aspect's closures replay them (no weaver runs); only an existing file reaches the caller. */
@RunWith(RobolectricTestRunner::class)
class PictureSelectorTaskTest {
    /**
     * A dynamic proxy whose every method returns null; the closures take it as their last argument
     * and nothing here reads it.
     */
    private val joinPoint = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JoinPoint::class.java)) { _, _, _ -> null } as JoinPoint

    @Test
    fun closuresStartThePickerAndOnlyAnExistingFileReachesTheCaller() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val block: (String) -> Unit = { picked += it }
        // the picker takes calls under 600 ms apart as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The closure's arguments are, in order, target, host, result block and join point; run
        // itself gets an empty array.
        ActivityTask(arrayOf(PictureSelectorUtil, host, block, joinPoint)).run(arrayOf())
        // Idles again so that the fragment transaction has run before the fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(host.supportFragmentManager.findFragmentByTag(PictureOnlyCameraFragment.TAG))

        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        FragmentTask(arrayOf(PictureSelectorUtil, fragment, block, joinPoint)).run(arrayOf())
        // Hosted by a fragment, the selector starts an activity instead of adding a fragment; the
        // start is read from the host's shadow.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // The listener comes from the SelectorProviders singleton, which holds the config of the
        // selector started last.
        val listener = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        listener.onResult(arrayListOf(LocalMedia.generateLocalMedia("/no/such/file.jpg", "image/jpeg")))
        shadowOf(Looper.getMainLooper()).idle()
        // The missing file gives exactly one toast and adds nothing to picked.
        assertEquals(1, ShadowToast.shownToastCount())
        // createTempFile makes a real file on disk, so the existence check passes.
        val file = File.createTempFile("pick", ".jpg")
        listener.onResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/jpeg")))
        assertEquals(listOf(file.path), picked)
    }
}

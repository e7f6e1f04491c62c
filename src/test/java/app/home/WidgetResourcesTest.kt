package app.home

import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.waitFor

/** A widget's picture: a built-in key shows the bundled art; an address is downloaded once into the Widget cache and its file kept in the widget's info. */
@RunWith(RobolectricTestRunner::class)
class WidgetResourcesTest {
    private val backend = Backend().start()
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        backend.stop()
    }

    @Test
    fun builtInKeysShowBundledArtAndAddressesAreDownloadedOnce() {
        val activity = controller.get()
        val view = RImageView(activity)
        val info = WiEditUpInfo()

        WidgetResources.loadBgImage(WidgetResources.BgKeys.BG_TYPE, WidgetResources.BgKeys.BG_128_MAYI, view, activity, info)
        assertNotNull(view.drawable)
        assertNull(info.bgImage)

        val url = backend.absolute("static/material_501.png")!!
        WidgetResources.loadBgImage(WidgetResources.BgKeys.BG_TYPE, url, view, activity, info)
        waitFor { info.bgImage != null }
        assertTrue(File(info.bgImage).length() > 0)

        // the file is there now: the content picture takes its path at once
        WidgetResources.loadBgImage(WidgetResources.BgKeys.CONTENT_IMAGE_TYPE, url, view, activity, info)
        assertEquals(info.bgImage, info.contentLocalImage)
    }
}

/*
 * Runs RequestBuilder against the in-process Backend in the order the app signs in: get a device
 * id, send it as a header, log in as a tourist, send that token, then fetch the user info and a
 * scene's material list. Each request goes through await, which hands back success or failure as a
 * Result, and getOrThrow rethrows a failed request. tearDown restores the production path and
 * clears both headers, so other tests do not send them.
 */
package app.request

import android.os.Looper
import backend.Backend
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import defaults.Settings
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import urls.Current

@RunWith(RobolectricTestRunner::class)
class RequestBuilderBackendTest {
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
        Current.PATH = Current.PRODUCTION
        Settings.setHeader("deviceId", null)
        Settings.setHeader("token", null)
    }

    /** Subscribes and runs the main looper (where answers are delivered) until one arrives. */
    private fun <T : Any> await(source: Observable<T>): Result<T> {
        var result: Result<T>? = null
        source.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: error("no answer")
    }

    @Test
    fun deviceTouristLoginAndUserInfoGoThroughRequestBuilder() {
        Current.PATH = backend.baseUrl

        val deviceId = await(RequestBuilder.postJson("/open/common/user/device").toObservableResponse<String>()).getOrThrow()
        // The backend issues device ids beginning with "dv".
        assertTrue(deviceId.startsWith("dv"))
        // Every request from here on carries the deviceId header, including the tourist login.
        Settings.setHeader("deviceId", deviceId)

        val tourist = await(RequestBuilder.postJson("/open/common/user/deviceLogin").toObservableResponse<TouristInfoBean>()).getOrThrow()
        assertTrue(tourist.token.isNotEmpty())

        Settings.setHeader("token", tourist.token)
        // The tourist token sent as the header identifies the user whose info is returned.
        val user = await(RequestBuilder.get("/open/common/user/getUserInfo").toObservableResponse<UserInfoBean>()).getOrThrow()
        assertTrue(user.id > 0)
        assertEquals("official", user.channel)

        val scenes = await(RequestBuilder.get("/open/common/scene/material/list").add("sceneId", "1003")
            .toObservableList(com.elvivan.lib_common_new.bean.ReloadingBean::class.java)).getOrThrow()
        // sceneId 1003 must give materials 503 and 504 in this order, as the backend's data lists
        // them.
        assertEquals(listOf(503L, 504L), scenes.map { it.materialId })
    }
}

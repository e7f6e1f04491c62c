package app.report

import app.report.model.ReportData
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The security report service: none without a context; a report goes out and its answer comes back; a log must be JSON. */
@RunWith(RobolectricTestRunner::class)
class ReportServiceTest {
    @Test
    fun reportsAndCollectsLogs() {
        assertNull(ReportServiceImpl.getInstance(null, "widgets"))
        val service = ReportServiceImpl.getInstance(RuntimeEnvironment.getApplication(), "widgets")

        val result = service.report(ReportData(bizType = "1", apdid = "device-1", deviceData = mapOf("model" to "robolectric")))
        assertTrue(result.success)
        assertEquals("device-1", result.apdid)

        assertTrue(service.logCollect("{\"event\":\"start\"}"))
        try {
            service.logCollect("start")
            throw AssertionError("a log that is not JSON was taken")
        } catch (expected: JSONException) {
        }
    }
}

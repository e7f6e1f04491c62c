/*
 * Checks that NtpTimeSync, which is given its port and server list through system properties,
 * skips a name that fails to resolve and stores the offset reported by a local SNTP server set
 * 5000 ms ahead.
 */
package ad.floating

import ntp.SntpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NtpTimeSyncTest {
    @Test
    fun syncStoresTheOffsetOfTheServerThatAnswers() {
        SntpServer(5_000L).use { server ->
            System.setProperty("ntp.port", server.port.toString())
            // the first server name fails to resolve; the sync falls through to the next one
            System.setProperty("ntp.servers", "unreachable.invalid,127.0.0.1")
            NtpTimeSync.sync()
            val end = System.nanoTime() + 10_000_000_000L
            // Polls every 20 ms for up to 10 s while the offset is still 0, then allows 250 ms of
            // tolerance.
            while (NtpTimeSync.getOffset() == 0L && System.nanoTime() < end) Thread.sleep(20)
            assertEquals(5_000.0, NtpTimeSync.getOffset().toDouble(), 250.0)
        }
    }
}

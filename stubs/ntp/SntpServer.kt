// Stand-in for the public NTP servers: a small SNTP (RFC 4330) server on 127.0.0.1 whose clock runs skewMillis ahead.
package ntp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class SntpServer(private val skewMillis: Long) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = socket.localPort

    init {
        Thread({
            val buf = ByteArray(48)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buf, buf.size)
                try { socket.receive(packet) } catch (e: Exception) { break }
                val now = System.currentTimeMillis() + skewMillis
                val reply = ByteArray(48)
                reply[0] = (4 or (3 shl 3)).toByte() // mode 4 (server), version 3
                reply[1] = 1 // stratum
                System.arraycopy(buf, 40, reply, 24, 8) // originate = client's transmit
                // Reference, receive and transmit times are the same skewed instant, so a client
                // measures no time spent inside the server.
                write(reply, 16, now)
                write(reply, 32, now)
                write(reply, 40, now)
                socket.send(DatagramPacket(reply, 48, packet.address, packet.port))
            }
        }, "sntp-stub").apply { isDaemon = true }.start()
    }

    private fun write(b: ByteArray, at: Int, millis: Long) {
        val seconds = millis / 1000 + 2208988800L
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0..3) b[at + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) b[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    override fun close() = socket.close()
}

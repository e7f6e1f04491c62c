package ad.floating;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * @Description: Simple SNTP client class for retrieving network time.
 */
public class SntpClient {
    public static final String TAG = "SntpClient";

    // Setting ntp.port points the client at a local SNTP replacement (tests); 123 otherwise.
    public static final int NTP_PORT = Integer.getInteger("ntp.port", 123);
    // NTP v. 3
    public static final int VERSION = 3;
    // NTP Request Packet length
    public static final int PACKET_SIZE = 48;

    // Timestamps in the packet
    public static final int REFERENCE_TIME_OFFSET = 16;
    /**
     * Byte offsets of the 64-bit timestamps inside the 48-byte packet.
     */
    public static final int ORIGINATE_TIME_OFFSET = 24;
    public static final int RECEIVE_TIME_OFFSET = 32;
    public static final int TRANSMIT_TIME_OFFSET = 40;

    // Number of seconds between 1900 and 1970
    public static final long NTP_TO_UNIX_OFFSET = 2208988800L;
    // NTP Mode: client
    public static final int MODE_CLIENT = 3;

    /**
     * Set only by a successful requestTime; otherwise they keep their old values.
     */
    public long clockOffset;
    public long responseTicks;
    public long roundTripDelay;

    public long getResponseTicks() {
        return responseTicks;
    }

    public final long readTimestamp(byte[] buffer, int offset) {
        // Java bytes are signed, so each is mapped back to 0..255 below.
        int seconds = buffer[offset];
        int fraction1 = buffer[offset + 1];
        int fraction2 = buffer[offset + 2];
        int fraction3 = buffer[offset + 3];

        // Use unsigned long to avoid 32位 int 溢出
        long seconds1 = seconds >= 0 ? seconds : 128 + (seconds & 0x7f), seconds2 = fraction1 >= 0 ? fraction1 : 128 + (fraction1 & 0x7f), seconds3 = fraction2 >= 0 ? fraction2 : 128 + (fraction2 & 0x7f), seconds4 = fraction3 >= 0 ? fraction3 : 128 + (fraction3 & 0x7f);

        // Big-endian unsigned 32-bit value, held in a long so it cannot go negative.
        return (seconds1 << 24) + (seconds2 << 16) + (seconds3 << 8) + (seconds4);
    }

    /**
     * Whole seconds since 1900 become Unix milliseconds; a fraction of 0x80000000 adds 500 ms.
     */
    public final long readNtpTime(byte[] buffer, int offset) {
        // 秒转换为毫秒
        return (readTimestamp(buffer, offset) - NTP_TO_UNIX_OFFSET) * 1000
                + ((readTimestamp(buffer, offset + 4) * 1000) / 0x100000000L);
    }


    public long getRoundTripDelay() {
        return roundTripDelay;
    }

    /*Returns the time computed from the NTP transaction.*/
    public long getClockOffset() {
        return clockOffset;
    }

/*Sends an NTP request to the given host and processes the response.*/
    public boolean requestTime(String ntpServerName,int timeout){
        DatagramSocket socket = null;
        try {

            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            // 解析主机地址
            InetAddress address = InetAddress.getByName(ntpServerName);
            // The same buffer carries the request and is overwritten by the response.
            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length,
                    address, NTP_PORT);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // version is in bits 3-5 of first byte
            buffer[0] = MODE_CLIENT | (VERSION << 3);

            // Keep a record of (approximately) when we sent the packet
            // 记录发送时间
            long localTime = System.currentTimeMillis();
            // 发送之前
            long requestTicks = SystemClock.elapsedRealtime();

            // The server echoes this value back in its originate field.
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, localTime);
            long sentSeconds = readTimestamp(buffer, TRANSMIT_TIME_OFFSET);
            long sentFraction = readTimestamp(buffer, TRANSMIT_TIME_OFFSET + 4);

            // send request
            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // Blocks for at most the timeout; a timeout or any other exception makes this return
            // false.
            socket.receive(response);
            // and immediately mark the time
            long responseTicks = SystemClock.elapsedRealtime();

            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if ((mode != 4 && mode != 5) || stratum < 1 || stratum > 15
                    || (readTimestamp(buffer, TRANSMIT_TIME_OFFSET) == 0
                        && readTimestamp(buffer, TRANSMIT_TIME_OFFSET + 4) == 0)
                    || readTimestamp(buffer, ORIGINATE_TIME_OFFSET) != sentSeconds
                    || readTimestamp(buffer, ORIGINATE_TIME_OFFSET + 4) != sentFraction) {
                return false;
            }

            long delayMilliseconds = responseTicks - requestTicks;
            // The wall-clock receive time is derived from the monotonic delta, so clock changes
            // during the request are ignored.
            long responseTime = localTime + delayMilliseconds;

            // originateTimestamp: time the client sent the request.
            long originateTimestamp = readNtpTime(buffer, ORIGINATE_TIME_OFFSET);
            // receiveTimestamp: Time received by server
            long receiveTimestamp = readNtpTime(buffer, RECEIVE_TIME_OFFSET);
            // transmitTimestamp: Time from server to client
            long transmitTimestamp = readNtpTime(buffer, TRANSMIT_TIME_OFFSET);

            // A在t1时刻（以自身时钟为准）发送请求
            // B在t2时刻（以自身时钟为准）收到请求
            // B在t3时刻（以自身时钟为准）应答请求
            // A在t4时刻（以自身时钟为准）收到应答
            // t2-t1: A到B耗时 + A与B的时间之差
            // t3-t2: B处理时间
            // t4-t3: B到A耗时 - A与B的时间之差
            // 时钟偏移 = ((t2-t1) + (t3-t4)) / 2，这里保存的是 t4 加上该偏移，即服务器当前时间
            clockOffset = ((receiveTimestamp - originateTimestamp) + (transmitTimestamp - responseTime)) / 2 + responseTime;

            this.responseTicks = responseTicks;
            // Round trip minus the server's processing time.
            roundTripDelay = delayMilliseconds - (transmitTimestamp - receiveTimestamp);

            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The socket is closed on every path, including failures.
            if (socket != null) {
                socket.close();
            }
        }
    }
/**
 * Writes system time (milliseconds since January 1, 1970) as an NTP time
 * stamp at the given offset in the buffer
 * @param buffer 发送数据
 * @param offset 写入位置
 * @param time 发送时间
 */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        // For time 1500, seconds is 1 and milliseconds is 500.
        long milliseconds = time - seconds * 1000L;
        seconds += NTP_TO_UNIX_OFFSET;

        // write seconds in big endian format
        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        // 500 ms becomes 0x80000000, half of 2^32.
        long fraction = milliseconds * 0x100000000L / 1000L;
        // write fraction in big endian format
        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);
        // low order bits should be random data
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }
};

/*
 * Counts down a fixed duration on the main looper by posting message 1 to itself, and reports
 * start, ticks, pause, resume, finish and cancel to the listener. The state field is 0 when idle,
 * STATE_RUNNING when running and 2 when paused. The synchronized control methods check state
 * first, so a call made in the wrong state returns with no effect. When a Lifecycle is passed in,
 * destroying its owner cancels the timer.
 */
package com.elvivan.lib_common_new.util.timer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class CountDownTimer : DefaultLifecycleObserver {

    interface TimerListener {

        fun onStart2(millisUntilFinished: Long) {}
        fun onTickTime(millisUntilFinished: Long) {}

        fun onPause2(millisUntilFinished: Long) {}
        fun onResume2(millisUntilFinished: Long) {}

        fun onFinish() {}

        fun onCancel(millisUntilFinished: Long) {}

    }

    companion object {
        const val NO_TIME = -1L
        const val STATE_RUNNING = 1
    }

    @Volatile
    var state: Int = 0

    var lastTickTime = 0L
    var startTime: Long = NO_TIME

    var pauseTime = 0L
    var totalPauseDuration: Long = 0L
    /**
     * Deadline on the elapsedRealtime clock; remaining time is finishTime minus now, or minus
     * pauseTime while paused.
     */
    var finishTime: Long = 0L

    //运行的总时间
    private val millisInFuture: Long

    //时间间隔
    private val countDownInterval: Long

    private val handler: Handler

    constructor(lifecycleRegistry: Lifecycle?, millisInFuture: Long, countDownInterval: Long) {
        this.millisInFuture = millisInFuture
        this.countDownInterval = countDownInterval
        lifecycleRegistry?.addObserver(this)
        //真实的倒计时handler
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                synchronized(this@CountDownTimer) {
                    if (state != STATE_RUNNING) {
                        return
                    }
                    //当前剩余时间
                    val millisLeft: Long = finishTime - SystemClock.elapsedRealtime()
                    // At or past the deadline, a final zero tick comes before onFinish, and no
                    // message is posted, so the loop stops.
                    if (millisLeft <= 0) {
                        listener?.onTickTime(0L)
                        state = 0
                        listener?.onFinish()
                    } else if (millisLeft < countDownInterval) { // 不到一个时间间隔的倒计时
                        // With less than one interval left, no tick is reported, and the next
                        // message is timed to land on the deadline.
                        sendEmptyMessageDelayed(1, millisLeft)
                    } else { // 两个完整时间间隔之间的倒计时
                        val lastTickStart: Long = SystemClock.elapsedRealtime()
                        // Recorded so that resume can shorten its first delay by the part of the
                        // interval that had already passed before the pause.
                        lastTickTime = lastTickStart
                        listener?.onTickTime(millisLeft)

                        // 回调中可能已被取消或暂停
                        if (state != STATE_RUNNING) {
                            return
                        }

                        // 考虑一下，为此次onTickTime()花费了多长时间。使在两次调用之间只经过"倒计时间隔"时间。
                        var delay: Long = lastTickStart + countDownInterval - SystemClock.elapsedRealtime()

                        // onTickTime() 耗时超过一个间隔时，跳到下一个间隔
                        while (delay < 0) delay += countDownInterval
                        // The delay counts from when this tick started. For example, interval
                        // 1000, tick at 10000 and callback ending at 12300 gives -1300, raised to
                        // 700, which skips the missed tick.
                        sendEmptyMessageDelayed(1, delay)
                    }
                }
            }
        }
    }

    /**
     * A non-positive duration calls onFinish at once without entering the running state; otherwise
     * the first tick is posted with no delay.
     */
    @Synchronized
    fun start() {
        if (state == STATE_RUNNING) return
        val millisLeft = millisInFuture
        if (millisLeft <= 0) {
            listener?.onFinish()
            return
        }
        totalPauseDuration = 0L
        startTime = SystemClock.elapsedRealtime()
        state = STATE_RUNNING
        finishTime = startTime + millisInFuture
        listener?.onStart2(millisInFuture)
        handler.sendEmptyMessage(1)
    }

    @Synchronized
    fun pause() {
        // The pending tick is removed so that no callback runs while paused; onPause2 gets the
        // remaining time frozen at pauseTime.
        if (state != STATE_RUNNING) return
        handler.removeMessages(1)
        state = 2
        pauseTime = SystemClock.elapsedRealtime()
        val pauseTime = pauseTime
        listener?.onPause2(finishTime - pauseTime)
    }

    @Synchronized
    fun cancel() {
        // The reported remaining time depends on the previous state: the live time left if
        // running, or the value frozen at pause if paused.
        if (state == 0) return
        val lastState = state
        handler.removeMessages(1)
        state = 0
        if (lastState == STATE_RUNNING) {
            listener?.onCancel(finishTime - SystemClock.elapsedRealtime())
        } else if (lastState == 2) {
            listener?.onCancel(finishTime - pauseTime)
        }
    }

    @Synchronized
    fun resume() {
        if (state != 2) return
        state = STATE_RUNNING
        listener?.onResume2(finishTime - pauseTime)
        // Completes the interrupted interval: interval 1000, last tick at 5000 and pause at 5300
        // give a delay of 700.
        val delay = countDownInterval - (pauseTime - lastTickTime)
        totalPauseDuration += (SystemClock.elapsedRealtime() - pauseTime)
        // Example: start at 1000 with duration 10000 ends at 11000; pausing at 4000 and resuming
        // at 6000 adds 2000, so the end moves to 13000 and 7000 remain both at pause and at
        // resume.
        finishTime = startTime + millisInFuture + totalPauseDuration
        handler.sendEmptyMessageDelayed(1, delay)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
        // The listener is cleared only after cancel, so it still receives onCancel.
        listener = null
        owner.lifecycle.removeObserver(this)
    }

    var listener: TimerListener? = null
}

/*
 * A repeating timer on the main thread. start records elapsedRealtime, calls onStart2 and posts
 * the first tick; each tick reports the time since start and posts the next one while running is
 * true. cancel clears that flag and removes the pending tick, so a cancel from inside a callback
 * stops further ticks. When the given lifecycle is destroyed, the timer cancels, drops its
 * listener and unregisters itself.
 */
package com.elvivan.lib_common_new.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A repeating timer on the main thread: onStart2 when started, then onTickTime every interval
 * until cancel(). It is cancelled when the given lifecycle is destroyed.
 */
public class CountTimer implements DefaultLifecycleObserver {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is used, so removeCallbacks can find and remove the pending tick.
     */
    private final Runnable tick = this::onTick;
    private CountTimerListener listener;
    private long startTime;
    private boolean running;

    public CountTimer(Lifecycle lifecycle, long interval) {
        this.interval = interval;
        // With a null lifecycle nothing cancels the timer automatically, so the caller has to call
        // cancel.
        if (lifecycle != null) lifecycle.addObserver(this);
    }

    public CountTimerListener getListener() {
        return listener;
    }

    public void setListener(CountTimerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // A second start while running is ignored and does not reset startTime.
        if (running) return;
        running = true;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) listener.onStart2(startTime);
        // running is checked again because the listener may have called cancel inside onStart2.
        if (running) handler.postDelayed(tick, interval);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        if (!running) return;
        // For example, with a 1000 ms interval the ticks report about 1000, 2000 and so on; each
        // delay counts from the previous tick, so the values can drift upward.
        if (listener != null) listener.onTickTime(SystemClock.elapsedRealtime() - startTime);
        if (running) handler.postDelayed(tick, interval);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancel();
        listener = null;
        // Removing the observer stops the destroyed lifecycle from keeping this timer referenced.
        owner.getLifecycle().removeObserver(this);
    }
}

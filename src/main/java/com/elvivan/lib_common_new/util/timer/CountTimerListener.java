package com.elvivan.lib_common_new.util.timer;

/** Callbacks of {@link CountTimer}; implement the ones needed. */
public interface CountTimerListener {
    /** The timer started; start is its SystemClock.elapsedRealtime(). */
    default void onStart2(long start) {}

    /** One interval passed; elapsed is the time since start. */
    default void onTickTime(long elapsed) {}
}

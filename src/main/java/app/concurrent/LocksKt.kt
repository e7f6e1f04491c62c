package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

internal inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

// Releases the read locks held by the current thread before taking the write lock,
// and re-acquires the same number of read locks afterwards.
@PublishedApi
internal inline fun <T> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    val rl = readLock()
    val readCount: Int
    // A read hold cannot be upgraded, so waiting for the write lock while holding reads would
    // block forever. When the write lock is already held, it is simply re-entered.
    if (writeHoldCount == 0) {
        readCount = readHoldCount
        repeat(readCount) { rl.unlock() }
    } else {
        readCount = 0
    }

    val wl = writeLock()
    wl.lock()
    try {
        return action()
    } finally {
        // Reads are re-taken before the write unlock, so the same hold count is restored.
        repeat(readCount) { rl.lock() }
        wl.unlock()
    }
}

@PublishedApi
internal inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val rl = readLock()
    rl.lock()
    try {
        return action()
    } finally {
        rl.unlock()
    }
}

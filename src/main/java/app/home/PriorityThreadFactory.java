package app.home;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread;
        thread = new Thread(runnable);

        // Priority is set only when the new thread is not a daemon. Any failure is printed, and
        // the thread is still returned.
        try {
            if (!thread.isDaemon()) {
                android.os.Process.setThreadPriority(priority);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return thread;
    }
}

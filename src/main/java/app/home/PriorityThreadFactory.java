/*
 * Builds threads that set their own Android thread priority from the constructor value before
 * running the task. Daemon threads skip this step, and a failed priority change is printed rather
 * than thrown. The returned thread is not started.
 */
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
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!Thread.currentThread().isDaemon()) {
                        // Called inside run because setThreadPriority with only a priority applies
                        // to the calling thread, which here must be the new one.
                        android.os.Process.setThreadPriority(priority);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                runnable.run();
            }
        });

        return thread;
    }
}

/*
 * Keeps a process-wide offset in milliseconds between network time and the local clock. sync()
 * runs emitOffset on an RxJava io thread. emitOffset asks each server in servers, in order,
 * through an SntpClient with a 3000 ms timeout, and emits the first answer. The observer turns
 * that estimated server time into an offset against System.currentTimeMillis() and stores it
 * through setOffset. getOffset reads the stored value; it stays 0 until a sync succeeds.
 */
package ad.floating;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @Description: Syncs the local clock offset against NTP servers
 */
public class NtpTimeSync {
    /**
     * Tried in this order; the first server that answers wins. Setting ntp.servers (comma list) replaces them.
     */
    public static String[] servers = System.getProperty("ntp.servers") != null ? System.getProperty("ntp.servers").split(",")
            : new String[]{"ntp1.aliyun.com", "ntp2.aliyun.com", "ntp3.aliyun.com", "cn.pool.ntp.org"};

    /**
     * Server time minus local time in ms; e.g. a server estimate of 1000500 taken at local time
     * 1000000 stores 500.
     */
    public static long offset = 0L;

    public static long setOffset(long offset) {
        NtpTimeSync.offset = offset;
        return offset;
    }

    /**
     * The value returned on success is the estimated server time in Unix milliseconds, not a
     * difference; -1 marks a failed or rejected exchange.
     */
    public static long queryOffset(String ntpServer) {
        SntpClient sntpClient = new SntpClient();
        if (sntpClient.requestTime(ntpServer, 3000)) {
            return sntpClient.getClockOffset();
        } else {
            return -1;
        }
    }

    public static void sync() {
        // sync returns at once. Exceptions thrown inside emitOffset are routed by
        // Observable.create to onError, which leaves the stored offset unchanged.
        Observable<Long> observable = Observable.create(emitter -> emitOffset(emitter));
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long offset) {
                        if (offset != 0) {
                            setOffset(offset - System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static long getOffset() {
        return offset;
    }

    public static void emitOffset(ObservableEmitter emitter) throws Throwable {
        for (int i = 0; i < servers.length; i++) {
            long offset = NtpTimeSync.queryOffset(servers[i]);
            if (offset != -1) {
                emitter.onNext(offset);
                break;
            }
            // On the last index no server has answered, so an error is emitted; an empty servers
            // array emits nothing at all.
            if (i == servers.length - 1) {
                emitter.onError(new RuntimeException("getTimeFromNtpServer error"));
            }
        }
    }
}

// Stand-in for androidx.room:room-rxjava3 (served only from Google's repository): the members Room's generated DAOs call.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    /** A Single that runs the query when subscribed; a null result is an EmptyResultSetException from the callable. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}

package app.request;

import defaults.Settings;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import okhttp3.Call;
import okhttp3.Response;

/**
 * A request as an Observable: each subscription sends it once on the request scheduler (io),
 * parses the answer and delivers the one value, or the error, on the result scheduler (main
 * thread). Disposing cancels the call.
 */
public class ResponseObservable<T> extends Observable<T> {
    public interface Parser<T> {
        T parse(Response response) throws IOException;
    }

    private final HttpRequest request;
    private final Parser<T> parser;

    public ResponseObservable(HttpRequest request, Parser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>create(emitter -> {
            Call call = request.call();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T value = parser.parse(response);
                emitter.onNext(value);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Settings.requestScheduler())
                .observeOn(Settings.resultScheduler())
                .subscribe(observer);
    }
}

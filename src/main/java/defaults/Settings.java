package defaults;

import cache.CacheMode;
import converter.Converter;
import converter.GsonConverter;
import interceptor.HeaderInterceptor;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * Shared defaults of the network layer: the one OkHttpClient every request starts from (common
 * headers, 15 s timeouts), the converter, the cache mode, the common headers and the schedulers
 * requests run on (io) and deliver on (main thread). The gateway reads these common headers:
 * deviceId (the id /open/common/user/device gave), token (the signed-in user's), channel.
 */
public final class Settings {
    /** Supplies common headers at request time (e.g. read from the app's stores). */
    public interface HeaderSource {
        Map<String, String> headers();
    }

    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();
    private static volatile HeaderSource headerSource;
    private static volatile OkHttpClient client;
    private static volatile Converter converter;
    private static volatile CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static volatile Scheduler resultScheduler;

    private Settings() {
    }

    public static OkHttpClient defaultClient() {
        if (client == null) {
            synchronized (Settings.class) {
                if (client == null)
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .build();
            }
        }
        return client;
    }

    public static void setClient(OkHttpClient value) {
        client = value;
    }

    public static Converter defaultConverter() {
        if (converter == null)
            converter = new GsonConverter(new Gson());
        return converter;
    }

    public static void setConverter(Converter value) {
        converter = value;
    }

    public static CacheMode defaultCacheMode() {
        return cacheMode;
    }

    public static void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    /** Sets (or, with null or "", removes) a header sent with every request. */
    public static void setHeader(String name, String value) {
        if (value == null || value.isEmpty())
            HEADERS.remove(name);
        else
            HEADERS.put(name, value);
    }

    public static void setHeaderSource(HeaderSource source) {
        headerSource = source;
    }

    /** The headers set with setHeader, overridden by those of the header source. */
    public static Map<String, String> commonHeaders() {
        Map<String, String> all = new HashMap<>(HEADERS);
        HeaderSource source = headerSource;
        if (source != null) {
            Map<String, String> more = source.headers();
            if (more != null)
                all.putAll(more);
        }
        return all;
    }

    public static Scheduler requestScheduler() {
        return Schedulers.io();
    }

    public static Scheduler resultScheduler() {
        Scheduler s = resultScheduler;
        return s != null ? s : AndroidSchedulers.mainThread();
    }

    /** Where answers are delivered; null restores the main thread. */
    public static void setResultScheduler(Scheduler scheduler) {
        resultScheduler = scheduler;
    }
}

/*
 * An OkHttp interceptor that serves answers, or falls back to stored ones, according to its
 * policy's mode. ONLY_NETWORK bypasses the store, ONLY_CACHE and READ_CACHE_FAILED_REQUEST_NETWORK
 * try the store first, and REQUEST_NETWORK_FAILED_READ_CACHE uses it when the network call throws.
 * In every mode but ONLY_NETWORK, a successful network answer with a body is saved in one static
 * map that all instances share. The response body is then rebuilt, because reading it consumes it.
 */
package interceptor;

import cache.CacheMode;
import cache.CachePolicy;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Applies a request's CachePolicy. Answers are kept in memory for the life of the process, keyed
 * by the policy key or else by method, url and body.
 */
public class CacheInterceptor implements Interceptor {
    private static final Map<String, Entry> STORE = new ConcurrentHashMap<>();
    private final CachePolicy policy;

    public CacheInterceptor(CachePolicy policy) {
        this.policy = policy;
    }

    public static void clear() {
        STORE.clear();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = key(request);
        CacheMode mode = policy.mode;
        if (mode == CacheMode.ONLY_NETWORK)
            return chain.proceed(request);
        if (mode == CacheMode.ONLY_CACHE || mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            Response cached = cached(request, key);
            if (cached != null)
                return cached;
            if (mode == CacheMode.ONLY_CACHE)
                throw new IOException("no cached answer for " + request.url());
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Only this mode falls back on a thrown IOException; an HTTP error status is not an
            // exception and is returned as it is.
            Response cached = mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? cached(request, key) : null;
            if (cached != null)
                return cached;
            throw e;
        }
        if (!response.isSuccessful() || response.body() == null)
            return response;
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        // bytes() reads the whole body and closes it, so a new body made from the same bytes
        // replaces it in the returned response.
        byte[] bytes = body.bytes();
        STORE.put(key, new Entry(bytes, type, System.currentTimeMillis()));
        return response.newBuilder().body(ResponseBody.create(bytes, type)).build();
    }

    private Response cached(Request request, String key) {
        Entry entry = STORE.get(key);
        // Entries older than validTime ms count as missing but stay in the map until they are
        // replaced or clear() runs; e.g. with validTime 60000, an entry stored 59 s ago is still
        // served.
        if (entry == null || System.currentTimeMillis() - entry.time > policy.validTime)
            return null;
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK (cache)").body(ResponseBody.create(entry.bytes, entry.type)).build();
    }

    private String key(Request request) throws IOException {
        // A fixed policy key makes every request through this interceptor share one entry.
        if (policy.key != null)
            return policy.key;
        String key = request.method() + " " + request.url();
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            key += " " + buffer.readUtf8();
        }
        return key;
    }

    private static final class Entry {
        final byte[] bytes;
        final MediaType type;
        final long time;

        Entry(byte[] bytes, MediaType type, long time) {
            this.bytes = bytes;
            this.type = type;
            this.time = time;
        }
    }
}

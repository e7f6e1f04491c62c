package interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request (method, url, headers, the client's cookies) and its answer (code, time, up to
 * 4 KB of body) under the tag "HTTP"; added while debug.Options logging is on.
 */
public class ClientInterceptor implements Interceptor {
    private static final String TAG = "HTTP";
    private final OkHttpClient client;

    public ClientInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        for (Cookie cookie : client.cookieJar().loadForRequest(request.url()))
            sb.append("Cookie: ").append(cookie).append('\n');
        Log.d(TAG, sb.toString());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, response.code() + " " + request.url() + " in "
                    + (System.nanoTime() - start) / 1_000_000 + " ms\n" + response.peekBody(4096).string());
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.url() + " failed: " + e);
            throw e;
        }
    }
}

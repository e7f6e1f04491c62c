package interceptor;

import defaults.Settings;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers (defaults.Settings.commonHeaders(): token, deviceId, channel, ...) to
 * every request that does not set them itself; empty values are left out.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> e : Settings.commonHeaders().entrySet()) {
            String value = e.getValue();
            if (value != null && !value.isEmpty() && request.header(e.getKey()) == null)
                builder.header(e.getKey(), value);
        }
        return chain.proceed(builder.build());
    }
}

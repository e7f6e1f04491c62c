package app.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import converter.Converter;
import me.charity.core.base.mvp.BasePagingBean;
import defaults.Settings;
import resume.Offset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of RequestBuilder: the request's call, the static entry points callers name besides
 * RequestBuilder's own (create = GET, postJson = JSON POST), and the parsers that send the request
 * and give its answer as a ResponseObservable.
 * Envelope: the gateway answers {"code": int, "msg": String, "data": any}; code 0 is success and
 * data is what the parsers deliver (null data reads as "" for String); any other code fails with
 * ResponseException(code, msg, data parsed to the asked type if it parses), read by errorCode() /
 * errorMessage() and the callers' error helpers.
 */
public abstract class HttpRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public abstract Call call();

    public abstract <T> HttpRequest tag(Class<? super T> type, T value);

    public static QueryRequest create(String url, Object... args) {
        return RequestBuilder.get(url, args);
    }

    public static BodyRequest postJson(String url, Object... args) {
        return RequestBuilder.json(url, args);
    }

    public <T> ResponseObservable<T> toObservable(ResponseObservable.Parser<T> parser) {
        return new ResponseObservable<>(this, parser);
    }

    /** The envelope's data as the given type. */
    public <T> ResponseObservable<T> toObservableResponse(Type type) {
        return toObservable(response -> parseData(response, type));
    }

    public <T> ResponseObservable<List<T>> toObservableResponseList(Class<T> type) {
        return toObservableResponse(TypeToken.getParameterized(List.class, type).getType());
    }

    public <T> ResponseObservable<List<T>> toObservableList(Class<T> type) {
        return toObservableResponseList(type);
    }

    public <T> ResponseObservable<BasePagingBean<T>> toPagingBean(Class<T> type) {
        return toObservableResponse(TypeToken.getParameterized(BasePagingBean.class, type).getType());
    }

    public <T> ResponseObservable<T> toObservable(Class<T> type) {
        return toObservableResponse(type);
    }

    public <T> ResponseObservable<T> asResponse(Class<T> type) {
        return toObservableResponse(type);
    }

    public <T> ResponseObservable<List<T>> asResponseList(Class<T> type) {
        return toObservableResponseList(type);
    }

    public <T> ResponseObservable<T> asBean(Class<T> type) {
        return toObservableResponse(type);
    }

    public <T> ResponseObservable<List<T>> toList(Class<T> type) {
        return toObservableResponseList(type);
    }

    public <T> ResponseObservable<List<T>> asObservable(Class<T> type) {
        return toObservableResponseList(type);
    }

    /** The whole answer body as text, no envelope. */
    public ResponseObservable<String> toObservableString() {
        return toObservable(response -> {
            checkHttp(response);
            return response.body().string();
        });
    }

    /**
     * Saves the answer body to destPath and delivers that path. A request tagged with an Offset
     * (range(start, true)) that gets a partial answer (206) appends to the file.
     */
    public ResponseObservable<String> toDownloadObservable(String destPath) {
        return toObservable(response -> {
            checkHttp(response);
            boolean append = response.code() == 206 && response.request().tag(Offset.class) != null;
            File file = new File(destPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs())
                throw new IOException("cannot create " + dir);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            }
            return destPath;
        });
    }

    private static void checkHttp(Response response) throws ResponseException {
        if (!response.isSuccessful())
            throw new ResponseException(response.code(), "HTTP " + response.code() + " " + response.message(), null);
    }

    @SuppressWarnings("unchecked")
    static <T> T parseData(Response response, Type type) throws IOException {
        Converter converter = response.request().tag(Converter.class);
        if (converter == null)
            converter = Settings.defaultConverter();
        JsonObject root;
        try {
            root = converter.convert(response.body(), JsonObject.class);
        } catch (IOException e) {
            checkHttp(response);
            throw e;
        }
        if (root == null || !root.has("code") || root.get("code").isJsonNull()) {
            checkHttp(response);
            throw new ResponseException(-1, "answer without a code", null);
        }
        int code = root.get("code").getAsInt();
        JsonElement msg = root.get("msg");
        JsonElement data = root.get("data");
        if (code != 0) {
            Object errorData = null;
            try {
                errorData = convertData(converter, data, type);
            } catch (IOException | RuntimeException ignored) {
                // the error's data has another shape; the code and msg still go out
            }
            throw new ResponseException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), errorData);
        }
        T value = convertData(converter, data, type);
        if (value == null && type == String.class)
            return (T) "";
        if (value == null)
            throw new ResponseException(code, "answer without data", null);
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convertData(Converter converter, JsonElement data, Type type) throws IOException {
        if (data == null || data.isJsonNull())
            return null;
        if (type == String.class && !data.isJsonPrimitive())
            return (T) data.toString();
        return converter.convert(ResponseBody.create(data.toString(), JSON), type);
    }
}

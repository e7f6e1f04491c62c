/*
 * Serializes request objects into UTF-8 JSON bodies and parses answer bodies into the requested
 * type with the Gson instance it is given.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The default converter: JSON through Gson.
 */
public class GsonConverter implements Converter {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Gson gson;

    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T convert(ResponseBody body, Type type) throws IOException {
        // Try-with-resources closes the reader whether parsing succeeds or throws.
        try (Reader reader = body.charStream()) {
            return gson.fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException("bad JSON for " + type, e);
        }
    }

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(gson.toJson(value), JSON);
    }
}

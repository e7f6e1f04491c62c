package converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Turns answer bodies into objects and request objects into bodies (JSON bodies of the requests).
 */
public interface Converter {
    <T> T convert(ResponseBody body, Type type) throws IOException;

    RequestBody convert(Object value) throws IOException;
}

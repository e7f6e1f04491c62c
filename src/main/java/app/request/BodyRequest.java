package app.request;

/**
 * JSON request (json/postJson, putBody): params travel as one JSON object body.
 */
public class BodyRequest extends RequestBuilder<RequestTarget, BodyRequest> {
    public BodyRequest(RequestTarget target) {
        super(target);
    }

    public BodyRequest add(String key, Object value) {
        return addParam(key, value);
    }
}

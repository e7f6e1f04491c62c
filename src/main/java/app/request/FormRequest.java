package app.request;

/**
 * Form request (post, put, patch, trace): params travel as a form body.
 */
public class FormRequest extends RequestBuilder<RequestTarget, FormRequest> {
    public FormRequest(RequestTarget target) {
        super(target);
    }

    public FormRequest add(String key, Object value) {
        return addParam(key, value);
    }
}

package app.request;

/**
 * Form or form-data request (form, multipart, head, getView): params travel as a form body or as
 * parts (multipart: File values become file parts).
 */
public class LoginView extends RequestBuilder<RequestTarget, LoginView> {
    public LoginView(RequestTarget target) {
        super(target);
    }

    public LoginView add(String key, Object value) {
        return addParam(key, value);
    }
}

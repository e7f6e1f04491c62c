package app.request;

/**
 * Body request (body, postPresenter, delete, getPresenter): one body object (setBody) or the params as JSON.
 */
public class LoginPresenter extends RequestBuilder<RequestTarget, LoginPresenter> {
    public LoginPresenter(RequestTarget target) {
        super(target);
    }

    public LoginPresenter add(String key, Object value) {
        return addParam(key, value);
    }

    public LoginPresenter setBody(Object body) {
        target.setBody(body);
        return this;
    }
}

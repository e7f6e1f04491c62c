/*
 * Wraps a RequestTarget for RequestBuilder's chained calls; add and param are the same call, each
 * handing one key and value to addParam.
 */
package app.request;

/**
 * GET-style request: params travel in the url.
 */
public class QueryRequest extends RequestBuilder<RequestTarget, QueryRequest> {
    public QueryRequest(RequestTarget target) {
        super(target);
    }

    public QueryRequest add(String key, Object value) {
        return addParam(key, value);
    }

    public QueryRequest param(String key, Object value) {
        return addParam(key, value);
    }
}

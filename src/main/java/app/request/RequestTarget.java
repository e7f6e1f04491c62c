/*
 * Collects the parts of one HTTP request in mutable fields and turns them into an OkHttp Request
 * in build(). Params and query params are ordered entry lists, so repeated names survive.
 * urlParams uses hasBody to decide whether params go into the url or the body, and both getUrl and
 * build rely on it. The factory methods fix method and kind at creation; kind stays final while
 * method and url can still change. Tags are copied onto the Request, so parseData and the body
 * conversion both find a Converter by its class or fall back to the default.
 */
package app.request;

import cache.CacheMode;
import cache.CachePolicy;
import converter.Converter;
import defaults.Settings;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What one request is made of: method, url, headers, query and body params, tags and cache
 * settings; build() turns it into an OkHttp Request. The kind says how params travel: QUERY in the
 * url, FORM as a form body, JSON as a JSON object body, MULTIPART as form-data parts (File values
 * become file parts), BODY as one body object (setBody; else the params as JSON). GET and HEAD
 * carry no body, so they put every param in the url too.
 */
public class RequestTarget {
    /** Header telling the server whether to answer in its encoded form ("true"/"false"). */
    public static final String HEADER_NAME = "data-decrypt";

    /**
     * Kind picks the encoding in buildBody; QUERY also makes hasBody false whatever the method, so
     * every param goes to the url.
     */
    public enum Kind { QUERY, FORM, JSON, MULTIPART, BODY }

    /**
     * Media type for byte arrays and files sent as a whole body or as a multipart file part.
     */
    private static final MediaType OCTET = MediaType.get("application/octet-stream");
    /**
     * Media type for a String body set on a BODY request.
     */
    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");

    private final Kind kind;
    private String method;
    private String url;
    private Headers.Builder headers = new Headers.Builder();
    /**
     * Always sent in the url, in the order added; a repeated name stays as separate entries.
     */
    private final List<Map.Entry<String, Object>> queries = new ArrayList<>();
    /**
     * Whether these reach the body or the url is decided when read, through hasBody, so a later
     * setMethod changes where they end up.
     */
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    /**
     * Keyed by class, so a second tag of the same class replaces the first; insertion order is
     * kept when build copies them.
     */
    private final Map<Class<?>, Object> tags = new LinkedHashMap<>();
    /**
     * Only read by buildBody for the BODY kind.
     */
    private Object body;
    /**
     * When true, names and values are taken as already percent-encoded in the url, the form body
     * and encode().
     */
    private boolean encoded;
    private CacheControl cacheControl;
    /**
     * Read from Settings once, when the target is created.
     */
    private CacheMode cacheMode = Settings.defaultCacheMode();
    private String cacheKey;
    /**
     * Stays Long.MAX_VALUE until setMaxAge; it only reaches getCachePolicy.
     */
    private long maxAge = Long.MAX_VALUE;

    /**
     * Nothing is checked here; a url that is still a bare path is only rejected in build().
     */
    public RequestTarget(String url, String method, Kind kind) {
        this.url = url;
        this.method = method;
        this.kind = kind;
    }

    /**
     * options and connect are QUERY as well, so their params also travel in the url.
     */
    public static RequestTarget get(String url) { return new RequestTarget(url, "GET", Kind.QUERY); }
    public static RequestTarget query(String url) { return get(url); }
    /**
     * HEAD never carries a body because hasBody checks the method, so its FORM params go into the
     * url.
     */
    public static RequestTarget head(String url) { return new RequestTarget(url, "HEAD", Kind.FORM); }
    public static RequestTarget options(String url) { return new RequestTarget(url, "OPTIONS", Kind.QUERY); }
    public static RequestTarget connect(String url) { return new RequestTarget(url, "CONNECT", Kind.QUERY); }
    public static RequestTarget post(String url) { return new RequestTarget(url, "POST", Kind.FORM); }
    public static RequestTarget form(String url) { return post(url); }
    public static RequestTarget put(String url) { return new RequestTarget(url, "PUT", Kind.FORM); }
    public static RequestTarget patch(String url) { return new RequestTarget(url, "PATCH", Kind.FORM); }
    public static RequestTarget trace(String url) { return new RequestTarget(url, "TRACE", Kind.FORM); }
    /**
     * json and putBody send the params as one map, turned into a body by the tagged or default
     * Converter.
     */
    public static RequestTarget json(String url) { return new RequestTarget(url, "POST", Kind.JSON); }
    public static RequestTarget putBody(String url) { return new RequestTarget(url, "PUT", Kind.JSON); }
    public static RequestTarget multipart(String url) { return new RequestTarget(url, "POST", Kind.MULTIPART); }
    public static RequestTarget body(String url) { return new RequestTarget(url, "POST", Kind.BODY); }
    public static RequestTarget postPresenter(String url) { return body(url); }
    /**
     * DELETE sends the setBody object, or else the params through the converter.
     */
    public static RequestTarget delete(String url) { return new RequestTarget(url, "DELETE", Kind.BODY); }
    /**
     * getView and getPresenter are GETs, so whatever their kind, params go to the url and a
     * setBody value is never sent.
     */
    public static RequestTarget getView(String url) { return new RequestTarget(url, "GET", Kind.FORM); }
    public static RequestTarget getPresenter(String url) { return new RequestTarget(url, "GET", Kind.BODY); }

    public Kind getKind() { return kind; }

    // --- headers

    public void addHeader(String name, String value) { headers.add(name, value); }
    /**
     * set replaces every earlier value of the name, while addHeader keeps them and adds another.
     */
    public void setHeader(String name, String value) { headers.set(name, value); }
    public void putHeader(String name, String value) { headers.set(name, value); }
    public void removeHeader(String name) { headers.removeAll(name); }
    /**
     * setHeaders works on a new builder, but setHeadersBuilder keeps the caller's builder, so
     * later edits on either side affect both.
     */
    public void setHeaders(Headers value) { headers = value.newBuilder(); }
    public void setHeadersBuilder(Headers.Builder value) { headers = value; }
    /**
     * The live builder, not a copy.
     */
    public Headers.Builder headersBuilder() { return headers; }
    /**
     * A snapshot; later header changes do not alter it.
     */
    public Headers getHeaders() { return headers.build(); }

    /**
     * Adds rather than sets, so a name already present gets a second value.
     */
    public void addHeaders(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet())
            headers.add(e.getKey(), e.getValue());
    }

    // --- params

    public void addParam(String name, Object value) { params.add(new AbstractMap.SimpleEntry<>(name, value)); }
    public void addField(String name, Object value) { addParam(name, value); }

    /**
     * Removes every earlier entry of this name and then appends, so the param moves to the end of
     * the order.
     */
    public void setParam(String name, Object value) {
        params.removeIf(e -> e.getKey().equals(name));
        addParam(name, value);
    }

    public void putParam(String name, Object value) { setParam(name, value); }
    public void setField(String name, Object value) { setParam(name, value); }

    /**
     * Entries follow the map's own iteration order.
     */
    public void addFields(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet())
            addParam(e.getKey(), e.getValue());
    }

    /** A JSON body keeps the list as one array value; other kinds repeat the name per element. */
    public void addListParam(String name, List<?> values) {
        // For example, ids [1, 2] on a FORM request becomes ids=1 and ids=2, while JSON or BODY
        // keeps one entry holding the list; on getPresenter that list then reaches the url as its
        // toString.
        if (kind == Kind.JSON || kind == Kind.BODY)
            addParam(name, values);
        else
            for (Object v : values)
                addParam(name, v);
    }

    public void addListField(String name, List<?> values) { addListParam(name, values); }

    public void addQuery(String name, String value) { addQueryParam(name, value); }
    /**
     * Values become text through String.valueOf only when the url is built; a null value gives the
     * name with no '='.
     */
    public void addQueryParam(String name, Object value) { queries.add(new AbstractMap.SimpleEntry<>(name, value)); }

    public void addQueryParams(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet())
            addQueryParam(e.getKey(), e.getValue());
    }

    public void addQueries(Map<String, String> map) { addQueryParams(map); }

    /** The whole body of a BODY request: a RequestBody, String, byte[], File or an object to convert. */
    public void setBody(Object value) { body = value; }

    // --- url and method

    public void setMethod(String value) { method = value; }
    public String getMethod() { return method; }
    /**
     * Replaces the whole url, including anything setPath or addPath changed.
     */
    public void setUrl(String value) { url = value; }

    /** The url as set or resolved so far, without query params. */
    public String currentUrl() { return url; }

    /** Replaces the path of an absolute url, or the whole url while it is still a path. */
    public void setPath(String path) {
        HttpUrl parsed = HttpUrl.parse(url);
        url = parsed == null ? path : parsed.newBuilder().encodedPath(path.startsWith("/") ? path : "/" + path).build().toString();
    }

    /** Appends path segments ("a/b") to the url. */
    public void addPath(String path) {
        // Exactly one slash joins the two: url a/ with /b gives a/b, and url a with b also gives
        // a/b.
        String p = path.startsWith("/") ? path.substring(1) : path;
        url = url.endsWith("/") ? url + p : url + "/" + p;
    }

    /** The url with its query, as it will be sent. */
    public String getUrl() {
        // A url that does not parse is built up by hand with encode(); one that parses goes
        // through httpUrl, the same step build() uses.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            StringBuilder sb = new StringBuilder(url);
            // Starts with '&' when the url already has a query, e.g. /list?a=1 plus page=2 gives
            // /list?a=1&page=2.
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, Object> e : urlParams()) {
                sb.append(sep).append(encode(e.getKey()));
                // A null value writes the name alone, as HttpUrl does for null.
                if (e.getValue() != null)
                    sb.append('=').append(encode(String.valueOf(e.getValue())));
                sep = '&';
            }
            return sb.toString();
        }
        return httpUrl(parsed).toString();
    }

    /**
     * Appends the url params after any query the base url already has.
     */
    private HttpUrl httpUrl(HttpUrl base) {
        HttpUrl.Builder b = base.newBuilder();
        for (Map.Entry<String, Object> e : urlParams()) {
            String v = e.getValue() == null ? null : String.valueOf(e.getValue());
            if (encoded)
                b.addEncodedQueryParameter(e.getKey(), v);
            else
                b.addQueryParameter(e.getKey(), v);
        }
        return b.build();
    }

    /**
     * A request with a body puts only the query list in the url; otherwise a new list holds
     * queries, then params, and both fields stay unchanged.
     */
    private List<Map.Entry<String, Object>> urlParams() {
        if (hasBody())
            return queries;
        List<Map.Entry<String, Object>> all = new ArrayList<>(queries);
        all.addAll(params);
        return all;
    }

    /**
     * False for the QUERY kind and for GET or HEAD of any kind; the method is compared exactly as
     * it was set.
     */
    private boolean hasBody() {
        return kind != Kind.QUERY && !(method.equals("GET") || method.equals("HEAD"));
    }

    public void setEncoded(boolean value) { encoded = value; }

    /** The value as it goes into the url: as given when the params are already encoded. */
    public String encode(String value) {
        // URLEncoder writes a space as '+', which a url query does not read as a space, so it
        // becomes %20; a literal '+' was already turned into %2B. Example: 'a b+c' becomes
        // a%20b%2Bc.
        return encoded ? value : URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A Range header from start to end (end below 0: to the end of the content). */
    public void setRange(long start, long end) {
        // A negative start is clamped to 0: setRange(100, -1) gives bytes=100- and setRange(0,
        // 499) gives bytes=0-499; any earlier Range header is replaced.
        headers.set("Range", "bytes=" + Math.max(start, 0) + "-" + (end >= 0 ? String.valueOf(end) : ""));
    }

    // --- tags

    public void tag(Object value) { tags.put(Object.class, value); }
    public <T> void tag(Class<? super T> type, T value) {
        // A null value removes the tag of that class, so build will not copy it.
        if (value == null)
            tags.remove(type);
        else
            tags.put(type, value);
    }

    /**
     * Looks up the exact class key only; null when nothing was stored under it.
     */
    public <T> T getTag(Class<T> type) { return type.cast(tags.get(type)); }

    // --- cache

    public CacheMode getCacheMode() { return cacheMode; }
    public void setCacheMode(CacheMode mode) { cacheMode = mode; }
    public void setCacheKey(String key) { cacheKey = key; }
    public void setMaxAge(long millis) { maxAge = millis; }
    /**
     * Copied onto the Request only in build(); the mode, key and max age are kept apart for
     * getCachePolicy.
     */
    public void setCacheControl(CacheControl value) { cacheControl = value; }
    public boolean isCacheable() { return cacheMode != CacheMode.ONLY_NETWORK; }
    /**
     * Built fresh on each call from the current mode, key and max age.
     */
    public CachePolicy getCachePolicy() { return new CachePolicy(cacheMode, cacheKey, maxAge); }

    // --- build

    @SuppressWarnings("unchecked")
    public Request build() {
        // This is where the url must be absolute http or https; a bare path throws
        // IllegalArgumentException here.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null)
            throw new IllegalArgumentException("not an http url: " + url);
        // GET, HEAD and QUERY-kind requests never build a body, even if setBody was called.
        RequestBody requestBody = hasBody() ? buildBody() : null;
        // OkHttp rejects POST, PUT and PATCH without a body, so these get an empty one with no
        // content type, also when the converter returned null.
        if (requestBody == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")))
            requestBody = RequestBody.create(new byte[0], null);
        // httpUrl adds the query params here too, so for a parsed url the sent url matches
        // getUrl().
        Request.Builder b = new Request.Builder().url(httpUrl(parsed)).headers(headers.build()).method(method, requestBody);
        for (Map.Entry<Class<?>, Object> e : tags.entrySet())
            b.tag((Class<Object>) e.getKey(), e.getValue());
        if (cacheControl != null)
            b.cacheControl(cacheControl);
        return b.build();
    }

    private RequestBody buildBody() {
        try {
            switch (kind) {
                case FORM: {
                    FormBody.Builder f = new FormBody.Builder();
                    for (Map.Entry<String, Object> e : params) {
                        // A null value is sent as an empty field, name=, rather than dropped.
                        String v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                        if (encoded)
                            f.addEncoded(e.getKey(), v);
                        else
                            f.add(e.getKey(), v);
                    }
                    return f.build();
                }
                case MULTIPART: {
                    MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> e : params) {
                        Object v = e.getValue();
                        // A File becomes a file part named after the file, typed as octet-stream;
                        // OkHttp reads the file only when the body is written.
                        if (v instanceof File)
                            m.addFormDataPart(e.getKey(), ((File) v).getName(), RequestBody.create((File) v, OCTET));
                        else
                            m.addFormDataPart(e.getKey(), v == null ? "" : String.valueOf(v));
                    }
                    // MultipartBody.Builder.build throws when no part was added, so with no params
                    // an empty body is sent.
                    return params.isEmpty() ? RequestBody.create(new byte[0], null) : m.build();
                }
                case BODY:
                    // A setBody value wins over params: a RequestBody is sent as it is, a String
                    // as UTF-8 text, byte[] and File as octet-stream, anything else through the
                    // converter.
                    if (body instanceof RequestBody)
                        return (RequestBody) body;
                    if (body instanceof String)
                        return RequestBody.create((String) body, TEXT);
                    if (body instanceof byte[])
                        return RequestBody.create((byte[]) body, OCTET);
                    if (body instanceof File)
                        return RequestBody.create((File) body, OCTET);
                    if (body != null)
                        return converter().convert(body);
                    // With neither a body object nor params, an empty body is sent instead of a
                    // converted empty map.
                    if (params.isEmpty())
                        return RequestBody.create(new byte[0], null);
                    return converter().convert(paramMap());
                // Reached by the JSON kind; QUERY never gets here because hasBody is false for it.
                default:
                    return converter().convert(paramMap());
            }
        } catch (IOException e) {
            // build() declares no checked exception, so a converter IOException comes out as
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A repeated name keeps its last value in its first position: a=1, b=2, a=3 gives {a=3, b=2}.
     */
    private Map<String, Object> paramMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params)
            map.put(e.getKey(), e.getValue());
        return map;
    }

    private Converter converter() {
        // Prefers a Converter tag, else the Settings default, the same choice parseData makes when
        // it reads the answer.
        Converter c = (Converter) tags.get(Converter.class);
        return c != null ? c : Settings.defaultConverter();
    }
}

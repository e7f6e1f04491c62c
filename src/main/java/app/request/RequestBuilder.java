/*
 * Collects a request's URL, headers, parameters, range and cache settings into a target object
 * through chained calls, then turns them into an OkHttp Call. Most setters only forward to the
 * target and return the builder typed as R, so subclasses can keep chaining. Calling call() first
 * builds the request once: it tags the converter, resolves the current URL against Current.PATH
 * and asks the target to build. It then derives the client once, layering logging, timeouts and a
 * cache interceptor onto the configured client. Both results are kept in fields, so settings
 * changed after the first call() are not seen by the stored request or client.
 */
package app.request;

import cache.CacheMode;
import cache.CachePolicy;
import converter.Converter;
import converter.ConverterTag;
import debug.Options;
import defaults.Settings;
import interceptor.CacheInterceptor;
import interceptor.ClientInterceptor;
import interceptor.ListCallback;
import resume.Offset;
import urls.Current;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP 请求构建器
 */
@SuppressWarnings("unchecked")
public class RequestBuilder<P extends RequestTarget, R extends RequestBuilder> extends HttpRequest {

    /**
     * Timeouts in milliseconds; 0, the starting value, means the client's own timeout is kept by
     * getClient.
     */
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public P target;
    public Converter converter;
    public OkHttpClient client;
    /**
     * Client derived by getClient on its first run and reused afterwards; later changes to client
     * or the timeouts are ignored once it is set.
     */
    public OkHttpClient cachedClient;

    /**
     * Request built once by buildRequest; later edits to the target do not reach it.
     */
    public Request request;

    /**
     * Client and converter start from the Settings defaults and can be replaced with client() and
     * converter() before the first call().
     */
    public RequestBuilder(P target) {
        this.client = Settings.defaultClient();
        this.converter = Settings.defaultConverter();
        this.target = target;
    }

    /**
     * The enable flag lets a caller chain a conditional header without breaking the chain; when
     * false nothing is forwarded.
     */
    public R addHeader(String name, String value, boolean enable) {
        if (enable)
            return addHeader(name, value);
        return self();
    }

    public R removeHeader(String name, boolean b) {
        if (b)
            return removeHeader(name);
        return self();
    }

    public R removeHeader(String name) {
        target.removeHeader(name);
        return self();
    }

    /**
     * @see RequestTarget#addParam(String, Object)
     */
    @SuppressWarnings("JavadocReference")
    public R addParam(String name, Object value) {
        target.addParam(name, value);
        return self();
    }

    public R addParam(String name) {
        target.addParam(name, null);
        return self();
    }

    /**
     * Unchecked cast: R has to be the concrete subclass type, otherwise the cast fails at the
     * caller that stores the result.
     */
    public final R self() {
        return (R) this;
    }

    public R addParam(String name, Object value, boolean enable) {
        if (enable)
            return addParam(name, value);
        return self();
    }

    public R setHeader(String name, String value) {
        target.setHeader(name, value);
        return self();
    }

    public R setParam(String name, Object value, boolean enable) {
        if (enable)
            return setParam(name, value);
        return self();
    }

    public R putHeader(String name, String value) {
        target.putHeader(name, value);
        return self();
    }

    public R addField(String key, Object value) {
        target.addField(key, value);
        return self();
    }

    public R addField(String key, Object value, boolean enable) {
        if (enable)
            return addField(key, value);
        return self();
    }

    public R putParam(String key, Object value, boolean enable) {
        if (enable)
            return putParam(key, value);
        return self();
    }

    public R putParam(String key, Object value) {
        target.putParam(key, value);
        return self();
    }

    /**
     * @see RequestTarget#addHeader(String, String)
     */
    @SuppressWarnings("JavadocReference")
    public R addHeader(String key, String value) {
        target.addHeader(key, value);
        return self();
    }

    /**
     * @see RequestTarget#setParam(String, Object)
     */
    @SuppressWarnings("JavadocReference")
    public R setParam(String key, Object value) {
        target.setParam(key, value);
        return self();
    }

    public R setParam(String key) {
        target.setParam(key, null);
        return self();
    }

    public P target() {
        return target;
    }

    /**
     * @see RequestTarget#addQuery(String, String)
     */
    @SuppressWarnings("JavaDoc")
    public R addQuery(String key, String value) {
        target.addQuery(key, value);
        return self();
    }

    public R method(String method) {
        target.setMethod(method);
        return self();
    }

    public R url(String url) {
        target.setUrl(url);
        return self();
    }

    public R path(String path) {
        target.setPath(path);
        return self();
    }

    public R addPath(String path) {
        target.addPath(path);
        return self();
    }

    /**
     * Tags with an untyped key, unlike tag(Class, value), which also checks for ConverterTag.
     */
    public R tag(Object tag) {
        target.tag(tag);
        return self();
    }

    /**
     * 以 ConverterTag 标记时为客户端追加对应的拦截器
     */
    @Override
    public final <T> R tag(Class<? super T> type, T value) {
        // The tag is stored on the target whatever its type, so the interceptor is added on top of
        // it, not in its place.
        target.tag(type, value);
        if (type == ConverterTag.class)
            client = client.newBuilder().addInterceptor(new ListCallback()).build();
        return self();
    }

    public R headers(Headers headers) {
        target.setHeaders(headers);
        return self();
    }

    public R headers(Headers.Builder headers) {
        target.setHeadersBuilder(headers);
        return self();
    }

    public Headers.Builder headersBuilder() {
        return target.headersBuilder();
    }

    /**
     * Run by buildRequest before the target builds, so the request carries the converter tag and a
     * resolved URL.
     */
    public final void prepare() {
        tagConverter(this.converter);
        resolveCurrent();
    }

    public final void tagConverter(Converter converter) {
        target.tag(Converter.class, converter);
    }

    public final void resolveCurrent() {
        resolve(Current.PATH);
    }

    /**
     * 以给定的基础 url 拼接当前的 url
     */
    public R resolve(String baseUrl) {
        final String src = target.currentUrl();
        String url = resolveUrl(src, baseUrl);
        target.setUrl(url);
        return self();
    }

    public String getUrl() {
        // Resolving mutates the target's URL on every call; once it begins with "http", further
        // resolves return it unchanged.
        resolveCurrent();
        return target.getUrl();
    }

    public Headers getHeaders() {
        return target.getHeaders();
    }

    public R range(long start) {
        // An end of -1 is passed through to the target unchanged, and resume stays false, so no
        // Offset tag is added.
        return range(start, -1);
    }

    public R range(long start, boolean resume) {
        return range(start, -1L, resume);
    }

    public R range(long start, long end) {
        return range(start, end, false);
    }

    public R range(long start, long end, boolean resume) {
        target.setRange(start, end);
        // The Offset tag is added only for a resumed range with a non-negative start, e.g.
        // range(1024, true) tags Offset(1024), while range(-1, true) only sets the range.
        if (resume && start >= 0) {
            target.tag(Offset.class, new Offset(start));
        }
        return self();
    }

    public R converter(Converter decoder) {
        // Null is rejected here so buildRequest never tags a null converter.
        if (decoder == null)
            throw new IllegalArgumentException("converter can not be null");
        converter = decoder;
        return self();
    }

    public R client(OkHttpClient okClient) {
        if (okClient == null)
            throw new IllegalArgumentException("okClient can not be null");
        client = okClient;
        return self();
    }

    /**
     * Stored only; getClient applies it when the value is non-zero, so passing 0 restores the
     * client's own value.
     */
    public R connectTimeout(long milliseconds) {
        this.connectTimeout = milliseconds;
        return self();

    }

    public R readTimeout(long milliseconds) {
        this.readTimeout = milliseconds;
        return self();

    }

    public R writeTimeout(long milliseconds) {
        this.writeTimeout = milliseconds;
        return self();

    }

    public R encoded(boolean encoded) {
        target.setEncoded(encoded);
        return self();
    }

    public String encode(String value) {
        return target.encode(value);
    }

    /**
     * 按日志、超时与缓存设置派生客户端，结果只创建一次
     */
    public OkHttpClient getClient() {
        // Returns the stored client even if timeouts, cache mode or client changed since it was
        // first derived.
        if (cachedClient != null)
            return cachedClient;
        OkHttpClient oc = this.client;

        // The builder is created lazily so that when nothing needs changing the configured client
        // itself is reused without a copy.
        OkHttpClient.Builder bd = null;
        if (Options.isLoggingEnabled()) {
            // The logging interceptor receives the client it was derived from, not the newly built
            // one.
            bd = oc.newBuilder().addInterceptor(new ClientInterceptor(oc));
        }

        if (connectTimeout != 0) {
            if (bd == null)
                bd = oc.newBuilder();
            bd.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != 0) {
            if (bd == null)
                bd = oc.newBuilder();
            bd.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout != 0) {
            if (bd == null)
                bd = oc.newBuilder();
            bd.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // Any cache mode other than ONLY_NETWORK adds a CacheInterceptor built from the target's
        // current cache policy, which is read once here.
        if (target.getCacheMode() != CacheMode.ONLY_NETWORK) {
            if (bd == null)
                bd = oc.newBuilder();
            bd.addInterceptor(new CacheInterceptor(cachePolicy()));
        }
        if (bd != null)
            oc = bd.build();
        cachedClient = oc;
        return oc;
    }

    /*
     * 创建 HTTP 请求
     */
    public final Request buildRequest() {
        // Only the first call prepares and builds; repeated calls, including through call(),
        // return the same Request.
        if (request == null) {
            prepare();
            request = target.build();
        }
        return request;
    }

    /**
     * 创建 {@link Call} 对象
     */
    @Override
    public final Call call() {
        Request request = buildRequest();
        // Building the request first means the URL is resolved and the converter tagged before the
        // client is derived.
        return getClient().newCall(request);
    }

    /**
     * The List overloads forward to the target's list methods, so a list is handed over whole, not
     * as one Object value.
     */
    public R addField(String key, List<?> os) {
        target.addListField(key, os);
        return self();
    }

    public R addParam(String key, List<?> os) {
        target.addListParam(key, os);
        return self();
    }

    public R addQueryParameter(final String name, final Object value) {
        target.addQueryParam(name, value);
        return self();
    }

    public R addQueryParameter(final Map<String, ?> queryParams) {
        target.addQueryParams(queryParams);
        return self();
    }

    public R addHeaders(Map<String, String> headers) {
        target.addHeaders(headers);
        return self();
    }

    public R addQueries(Map<String, String> queries) {
        target.addQueries(queries);
        return self();
    }

    public String currentUrl() {
        return target.currentUrl();
    }

    public boolean isCacheEnabled() {
        return target.isCacheable();
    }

    public R cacheControl(CacheControl cacheControl) {
        target.setCacheControl(cacheControl);
        return self();
    }

    public CachePolicy cachePolicy() {
        return target.getCachePolicy();
    }

    public R maxAge(long maxAge) {
        target.setMaxAge(maxAge);
        return self();
    }

    public R cacheMode(CacheMode mode) {
        target.setCacheMode(mode);
        return self();
    }

    /**
     * Sends the flag as the text "true" or "false" under RequestTarget.HEADER_NAME, added rather
     * than set, so repeated calls send repeated values.
     */
    public R booleanHeader(boolean debug) {
        target.addHeader(RequestTarget.HEADER_NAME, String.valueOf(debug));
        return self();
    }

    /**
     * Replacing the target does not clear request or cachedClient, so a call after the first
     * call() still uses the old ones.
     */
    public R setTarget(P target) {
        this.target = target;
        return self();
    }

    /**
     * Each factory formats the URL with the given arguments, asks RequestTarget for a target of
     * that kind and wraps it in the matching builder subclass.
     */
    public static BodyRequest json(String urlFormat, Object... args) {
        return new BodyRequest(RequestTarget.json(format(urlFormat, args)));
    }

    public static QueryRequest get(String urlFormat, Object... args) {
        return new QueryRequest(RequestTarget.get(format(urlFormat, args)));
    }

    public static FormRequest post(String urlFormat, Object... args) {
        return new FormRequest(RequestTarget.post(format(urlFormat, args)));
    }

    public static LoginPresenter postPresenter(String urlFormat, Object... args) {
        return new LoginPresenter(RequestTarget.postPresenter(format(urlFormat, args)));
    }

    public static FormRequest put(String urlFormat, Object... args) {
        return new FormRequest(RequestTarget.put(format(urlFormat, args)));
    }

    public static BodyRequest putBody(String urlFormat, Object... args) {
        return new BodyRequest(RequestTarget.putBody(format(urlFormat, args)));
    }

    public static LoginPresenter delete(String urlFormat, Object... args) {
        return new LoginPresenter(RequestTarget.delete(format(urlFormat, args)));
    }

    public static QueryRequest options(String urlFormat, Object... args) {
        return new QueryRequest(RequestTarget.options(format(urlFormat, args)));
    }

    public static LoginView head(String urlFormat, Object... args) {
        return new LoginView(RequestTarget.head(format(urlFormat, args)));
    }

    public static FormRequest patch(String urlFormat, Object... args) {
        return new FormRequest(RequestTarget.patch(format(urlFormat, args)));
    }

    public static FormRequest trace(String urlFormat, Object... args) {
        return new FormRequest(RequestTarget.trace(format(urlFormat, args)));
    }

    public static QueryRequest connect(String urlFormat, Object... args) {
        return new QueryRequest(RequestTarget.connect(format(urlFormat, args)));
    }

    /**
     * 创建 Query Request
     *
     * @param url 目标url或者url路径
     * @param args url 的填充值
     */
    public static QueryRequest query(String url, Object... args) {
        return new QueryRequest(RequestTarget.query(format(url, args)));
    }

    public static LoginView form(String urlFormat, Object... args) {
        return new LoginView(RequestTarget.form(format(urlFormat, args)));
    }

    public static LoginPresenter body(String urlFormat, Object... args) {
        return new LoginPresenter(RequestTarget.body(format(urlFormat, args)));
    }

    public static LoginView getView(String urlFormat, Object... args) {
        return new LoginView(RequestTarget.getView(format(urlFormat, args)));
    }

    public static LoginPresenter getPresenter(String urlFormat, Object... args) {
        return new LoginPresenter(RequestTarget.getPresenter(format(urlFormat, args)));
    }

    public static LoginView multipart(String urlFormat, Object... args) {
        return new LoginView(RequestTarget.multipart(format(urlFormat, args)));
    }

    public static String format(String format, Object... args) {
        // String.format runs only when arguments are given, e.g. format("/a/%d", 5) gives "/a/5",
        // while format("/a%20b") with no arguments keeps the text as is.
        return args != null && args.length != 0 ? String.format(format, args) : format;
    }

    /**
     * 将路径拼接到 src 上，已是完整 url 时原样返回
     */
    public static String resolveUrl(String url, String src) {
        // Any URL starting with "http" is treated as complete and the base is ignored.
        if (url.startsWith("http")) {
            return url;
        }

        if (url.startsWith("/")) {
            if (src.endsWith("/")) {
                url = src + url.substring(1);
            } else {
                url = src + url;
            }
        } else if (src.endsWith("/")) {
            url = src + url;
        } else {
            url = src + "/" + url;
        }
        return url;
    }

    /**
     * Unlike addField, this forwards to the target's setField.
     */
    public R field(String key, Object value) {
        target.setField(key, value);
        return self();
    }

    public R fields(Map<String, ?> fields) {
        target.addFields(fields);
        return self();
    }

}

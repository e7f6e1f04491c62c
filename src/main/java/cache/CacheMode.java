package cache;

/**
 * How a request uses the response cache (see interceptor.CacheInterceptor).
 */
public enum CacheMode {
    /** Network only; the cache is neither read nor written. */
    ONLY_NETWORK,
    /** Cache only; a miss fails the request. */
    ONLY_CACHE,
    /** Network only, and a successful answer is written to the cache. */
    NETWORK_SUCCESS_WRITE_CACHE,
    /** A valid cached answer is used; otherwise the network, whose answer is cached. */
    READ_CACHE_FAILED_REQUEST_NETWORK,
    /** The network first, its answer cached; a network failure falls back to the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

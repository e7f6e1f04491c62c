package cache;

/**
 * One request's cache settings: the mode, the key (null means the request url) and how long a
 * cached answer stays valid in milliseconds (Long.MAX_VALUE means always).
 */
public final class CachePolicy {
    public final CacheMode mode;
    public final String key;
    public final long validTime;

    public CachePolicy(CacheMode mode, String key, long validTime) {
        this.mode = mode;
        this.key = key;
        this.validTime = validTime;
    }
}

package converter;

/**
 * Request tag that follows the answer body as it is read (download progress). Tagging a request
 * with it adds interceptor.ListCallback to that request's client.
 */
public interface ConverterTag {
    /**
     * @param progress 0..100, or -1 when the length is unknown
     */
    void onProgress(int progress, long current, long total);
}

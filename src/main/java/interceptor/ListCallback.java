/*
 * Wraps the answer body so that reading it drives a progress callback. intercept finds the
 * request's ConverterTag and, when both it and a body exist, swaps in ProgressBody. ProgressBody's
 * single buffered source counts bytes as the consumer pulls them, so onProgress runs on whatever
 * thread reads the body, not when the call returns.
 */
package interceptor;

import converter.ConverterTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports how much of the answer body has been read to the request's ConverterTag tag.
 */
public class ListCallback implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ConverterTag listener = chain.request().tag(ConverterTag.class);
        ResponseBody body = response.body();
        if (listener == null || body == null)
            return response;
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, ConverterTag listener) {
            this.body = body;
            long total = body.contentLength();
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;
                // Starts at -2, which no report can equal, so the first chunk is always reported,
                // even -1 for an unknown length.
                int last = -2;
                boolean done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n == -1) {
                        // End of stream can be read more than once, and done keeps the final 100
                        // report to a single call.
                        if (!done) {
                            done = true;
                            listener.onProgress(100, read, total);
                        }
                        return n;
                    }
                    read += n;
                    // Example: with total 2000 and read 500 this gives 25. An unknown length (-1)
                    // or 0 gives -1 on every chunk.
                    int progress = total > 0 ? (int) (read * 100 / total) : -1;
                    // Only a changed value is reported, so many small reads within one percent
                    // make one call.
                    if (progress != last) {
                        last = progress;
                        listener.onProgress(progress, read, total);
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}

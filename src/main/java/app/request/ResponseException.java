package app.request;

import java.io.IOException;

/**
 * A failed answer: an envelope whose code is not 0 (code, msg and the answer's data as far as it
 * parses to the asked type), or an HTTP error without an envelope (code = HTTP status).
 */
public class ResponseException extends IOException {
    public final int code;
    public final String msg;
    public final Object data;

    public ResponseException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}

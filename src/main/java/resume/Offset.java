package resume;

/**
 * Request tag for a resumed download: the byte offset the range starts at, so the file is
 * appended to instead of rewritten.
 */
public final class Offset {
    public final long offset;

    public Offset(long offset) {
        this.offset = offset;
    }
}

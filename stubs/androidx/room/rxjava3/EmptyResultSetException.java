// Stand-in for androidx.room:room-rxjava3 (served only from Google's repository): the error a Single query gives for no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

/*
 * Restore error value on IntStringEventBase; every constructor call needs both a request code and
 * a message.
 */
package zalsavel;

public final class RestoreException extends IntStringEventBase {
    public RestoreException(int requestCode, String message) {
        super(requestCode, message);
    }
}

package zalsavel;

/**
 * A failure carrying a numeric code (request, HTTP or backup/restore step) and a message.
 */
public class IntStringEventBase extends Exception {
    public final int code;

    public IntStringEventBase(int code, String message) {
        super(message);
        this.code = code;
    }
}

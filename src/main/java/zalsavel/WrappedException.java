/*
 * Checked exception for passing on a cause, with or without its own message; the cause-only form
 * takes its message from the cause's toString.
 */
package zalsavel;

public final class WrappedException extends Exception {
    private static final long serialVersionUID = 1112493363728774021L;

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}

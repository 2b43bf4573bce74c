/*
 * Checked exception that carries only a message and adds no fields of its own.
 */
package zalsavel;

public final class AppException extends Exception {
    private static final long serialVersionUID = 1L;

    public AppException(String message) {
        super(message);
    }
}

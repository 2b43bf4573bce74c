/*
 * Checked exception that carries an integer error code alongside its message and optional cause,
 * both set by the constructors.
 */
package zalsavel;

public final class ApiException2 extends Exception {
    public int errorCode;

    public ApiException2(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public ApiException2(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }
}

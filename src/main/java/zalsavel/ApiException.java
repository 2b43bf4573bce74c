/*
 * Unchecked exception that carries a numeric code and its own message field, which getMessage and
 * toString read; code 7 with "x" prints "(7: x)".
 */
package zalsavel;

public class ApiException extends RuntimeException {
    public final int code;
    String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return String.format("(%d: %s)", code, message);
    }
}

/*
 * Unchecked exception with a message and an optional cause.
 */
package zalsavel;

public class ProxyRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -799956346239073266L;

    public ProxyRuntimeException(String message) {
        super(message);
    }

    public ProxyRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Exception carrying an int status code. When a cause is given, the message becomes, for example,
 * "load failed: timeout", or "load failed: " when that cause is null.
 */
package zalsavel;

public final class StatusException extends Exception
{
    private int code;
    
    public StatusException(final String message, final Throwable t, final int code) {
        super(message + ": " + ((t != null) ? t.getMessage() : ""), t);
        this.code = code;
    }
    
    public StatusException(final String message, final int code) {
        super(message);
        this.code = code;
    }
}

package zalsavel;

/**
 * A download step that ended with a final status code (HTTP or download status) and a message.
 */
public class CrawlError extends IntStringEventBase {
    public CrawlError(int status, String message) {
        super(status, message);
    }

    public CrawlError(int status, String message, Throwable cause) {
        super(status, message);
        initCause(cause);
    }

    public int getStatusCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }
}

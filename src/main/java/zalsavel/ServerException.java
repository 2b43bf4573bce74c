package zalsavel;

/**
 * A request stopped with this final status: a server answer, a bad or undecodable page, a
 * transfer or storage failure, or a pause/cancel.
 */
public class ServerException extends CrawlError {
    public ServerException(int status, String message) {
        super(status, message);
    }

    public ServerException(int status, String message, Throwable cause) {
        super(status, message, cause);
    }
}

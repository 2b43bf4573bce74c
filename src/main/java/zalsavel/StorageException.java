package zalsavel;

/**
 * No room or no mounted medium for downloads (status 198 or 199).
 */
public class StorageException extends CrawlError {
    public StorageException(int status, String message) {
        super(status, message);
    }
}

package zalsavel;

/**
 * Exception for failed cache operations.
 */
public final class CacheOperationException extends CacheException {
	/**
	 * Takes a message only. No constructor here accepts a cause.
	 */
	public CacheOperationException(final String message) {
		super(message);
	}
}

/*
 * Checked base exception for cache failures, carrying a message and optionally a cause.
 */
package zalsavel;

/**
 * Base cache exception class.
 */
public class CacheException extends Exception {
	public CacheException(final String message) {
		super(message);
	}

	public CacheException(final String message, final Throwable cause) {
		super(message, cause);
	}
}

package zalsavel;

/**
 * Frees a value once the last CacheValue handle on it is closed.
 */
public interface ResourceReleaser<T> {
	void release(T value);
}

package zalsavel;

import java.io.Closeable;

/**
 * A counted handle on a shared value (a pooled buffer, a cached bitmap). Every handle is closed
 * once; when the last handle on a value closes, its ResourceReleaser frees the value.
 */
public final class CacheValue<T> implements Closeable {
	private static final class Shared<T> {
		final T value;
		final ResourceReleaser<T> releaser;
		int count = 1;

		Shared(T value, ResourceReleaser<T> releaser) {
			this.value = value;
			this.releaser = releaser;
		}
	}

	private final Shared<T> shared;
	private boolean closed;

	private CacheValue(Shared<T> shared) {
		this.shared = shared;
	}

	/** A first handle on value; null for a null value. */
	public static <T> CacheValue<T> of(T value, ResourceReleaser<T> releaser) {
		return value == null ? null : new CacheValue<>(new Shared<>(value, releaser));
	}

	/** Another handle on the same value, or null when ref is null or already closed. */
	public static <T> CacheValue<T> retain(CacheValue<T> ref) {
		if (ref == null) {
			return null;
		}
		synchronized (ref) {
			if (ref.closed) {
				return null;
			}
			synchronized (ref.shared) {
				ref.shared.count++;
			}
			return new CacheValue<>(ref.shared);
		}
	}

	public static void close(CacheValue<?> ref) {
		if (ref != null) {
			ref.close();
		}
	}

	public static void release(CacheValue<?> ref) {
		close(ref);
	}

	public synchronized T get() {
		if (closed) {
			throw new IllegalStateException("CacheValue already closed");
		}
		return shared.value;
	}

	@Override
	public void close() {
		synchronized (this) {
			if (closed) {
				return;
			}
			closed = true;
		}
		boolean last;
		synchronized (shared) {
			last = --shared.count == 0;
		}
		if (last && shared.releaser != null) {
			shared.releaser.release(shared.value);
		}
	}
}

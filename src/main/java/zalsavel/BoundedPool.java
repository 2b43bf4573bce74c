package zalsavel;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A queue of pooled objects together with the sizing parameters of the pool.
 * 
 * @param <V>
 *            The type of objects stored in the pool.
 */
class BoundedPool<V> {

	/**
	 * The pool of objects
	 */
	final Queue<V> pool;

	/**
	 * Only checked to be non-negative when the pool is built.
	 */
	int count;

	public final int capacity;

	public final int threshold;

	final boolean reusable;

	/**
	 * @param capacity
	 *            Strictly greater than zero.
	 * @param threshold
	 *            Equal or greater than zero.
	 * @param count
	 *            Equal or greater than zero.
	 * @param reusable
	 *            Stored as given.
	 * @throws IllegalStateException
	 *             if one of the bounds above is not met.
	 */
	public BoundedPool(final int capacity, final int threshold,
			final int count, final boolean reusable) {
		super();

		// All bounds are checked before any field is set.
		if (!(capacity > 0)) {
			throw new IllegalStateException();
		}
		if (!(threshold >= 0)) {
			throw new IllegalStateException();
		}
		if (!(count >= 0)) {
			throw new IllegalStateException();
		}
		this.capacity = capacity;
		this.threshold = threshold;
		this.pool = new LinkedList<V>();
		this.count = count;
		this.reusable = reusable;
	}

	/**
	 * @return The next element of the pool, or {@code null} if it is empty.
	 */
	public V acquire() {
		// FIFO order, so the earliest released element comes out first. An empty pool gives null
		// and does not throw.
		return pool.poll();
	}

	/**
	 * Adds the given element back to the pool.
	 * 
	 * @param released
	 *            The element to be released.
	 */
	void release(V released) {
		// Neither capacity nor threshold is checked here.
		pool.add(released);
	}

}

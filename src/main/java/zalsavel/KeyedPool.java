/*
 * Pools values in lists keyed by integer, and links the keys in a doubly linked list ordered by
 * use, with head the most recently used key and tail the least recently used. put appends to its
 * key's list and moves that key to the front. take polls the first value of its key and also moves
 * the key forward. takeOldest pulls the last value from the tail key and prunes emptied keys from
 * both the SparseArray and the linked list, which keeps the two in step.
 */
package zalsavel;

import android.util.SparseArray;

import java.util.LinkedList;

public final class KeyedPool<T> {
	protected final SparseArray<LinkedEntry<T>> entries = new SparseArray();
	LinkedEntry<T> head;
	LinkedEntry<T> tail;

	public final synchronized T take(final int key) {
		final LinkedEntry<T> entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		// An entry emptied here stays linked, and only takeOldest removes empty entries.
		final T value = (T) entry.values.pollFirst();
		moveToFront(entry);
		return value;
	}

	public final synchronized void put(final int key, final T value) {
		LinkedEntry<T> head = entries.get(key);
		if (head == null) {
			head = new LinkedEntry(null, key, new LinkedList(), null);
			entries.put(key, head);
		}
		head.values.addLast(value);
		moveToFront(head);
	}

	private synchronized void unlink(final LinkedEntry entry) {
		LinkedEntry prev = entry.prev;
		LinkedEntry next = entry.next;
		if (prev != null) {
			prev.next = next;
		}
		if (next != null) {
			next.prev = prev;
		}
		entry.prev = null;
		entry.next = null;
		if (entry == head) {
			head = next;
		}
		if (entry == tail) {
			tail = prev;
		}
	}

	/**
	 * A new entry has null links, so unlinking it changes nothing. If the entry is the only node,
	 * unlinking it clears head and tail, and it is then relinked as both ends.
	 */
	private void moveToFront(final LinkedEntry entry) {
		if (head != entry) {
			unlink(entry);
			if (head == null) {
				head = entry;
				tail = entry;
			} else {
				entry.next = head;
				head.prev = entry;
				head = entry;
			}
		}
	}

	public final synchronized T takeOldest() {
		LinkedEntry<T> to = tail;
		while (to != null && to.values.isEmpty()) {
			unlink(to);
			entries.remove(to.key);
			to = tail;
		}
		final T value = to == null ? null : (T) to.values.pollLast();
		if (to != null && to.values.isEmpty()) {
			unlink(to);
			entries.remove(to.key);
		}
		return value;
	}

	final static class LinkedEntry<I> {
		private LinkedEntry(final LinkedEntry<I> prev, final int key,
				final LinkedList<I> values, final LinkedEntry<I> next) {
			super();
			this.prev = prev;
			this.key = key;
			this.values = values;
			this.next = next;
		}

		LinkedEntry<I> prev;
		int key;
		LinkedList<I> values;
		LinkedEntry<I> next;

		@Override
		public final String toString() {
			return new StringBuilder().append("LinkedEntry(key: ").append(key)
					.append(")").toString();
		}
	}
}

/*
 * Contract for a queue of requests keyed by int ids, where take returns a Pair of an id and its
 * request.
 */
package zalsavel;

import android.util.Pair;

public interface RequestQueue<R> {
	Pair<Integer, R> take();
	void push(int requestId);
	void put(int requestId, R request);
	int size();
	void remove(int requestId);
	void clear();
	boolean isEmpty();
}

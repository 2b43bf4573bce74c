/*
 * Keeps a duplicate-free list of listeners in a copy-on-write list. It delivers each value to
 * every listener in registration order, then later closes and drops them all. Iteration runs over
 * a snapshot, so changes made during a pass do not affect it.
 */
package zalsavel;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry<E> implements ListenerRegistrar<E> {

  static final long startTimeMillis = System.currentTimeMillis();

  public final CopyOnWriteArrayList<Listener<E>> listeners = new CopyOnWriteArrayList<Listener<E>>();

  @Override
  public final void addListener(Listener<E> listener) {
    if (listener == null) {
      throw new IllegalArgumentException("Null argument disallowed");
    }
    listeners.addIfAbsent(listener);
  }

  /**
   * Returns the number of listeners that received the value. An exception from one listener ends
   * the loop, and the later listeners are skipped.
   */
  public final int dispatch(E value) {
    int count = 0;

    for (Iterator<Listener<E>> iterator = listeners.iterator(); iterator.hasNext();) {
      Listener<E> listener = iterator.next();
      listener.onEvent(value);
      count = 1 + count;
    }
    return count;
  }

  public final void closeAll() {
    for (Iterator<Listener<E>> iterator = listeners.iterator(); iterator.hasNext();) {
      Listener<E> listener = iterator.next();
      listener.onClose();
    }
    listeners.clear();
  }
}

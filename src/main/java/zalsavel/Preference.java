package zalsavel;

import io.reactivex.Observable;

/**
 * A stored preference value that can be read, changed and observed.
 */
public interface Preference<T> {
  /** Retrieve the currently stored value. */
  T get();

  /** Change the stored value. */
  void set(T value);

  /** Observe changes of the stored value. */
  Observable<T> asObservable();

}

/*
 * Base for iterators whose remove is final and always throws UnsupportedOperationException.
 */
package zalsavel;

import java.util.Iterator;

public abstract class BaseIterator<E> implements Iterator<E> {

  protected BaseIterator() {
  }

  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}

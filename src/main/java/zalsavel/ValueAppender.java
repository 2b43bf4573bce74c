/*
 * Appends a value of type E onto a given StringBuilder.
 */
package zalsavel;

public interface ValueAppender<E> {

  void append(StringBuilder result, E value);
}

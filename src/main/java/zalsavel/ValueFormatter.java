/*
 * Declares a Suspendable that describes itself, or a given value, as a string.
 */
package zalsavel;

public interface ValueFormatter<E> extends Suspendable {

  String describe();

  String describe(E value);
}

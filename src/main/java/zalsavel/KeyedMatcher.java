/*
 * Suspendable predicate over elements of type E, identified by a string key.
 */
package zalsavel;

public interface KeyedMatcher<E> extends Keyed, Suspendable {
    String getKey();

    boolean matches(E e) throws NullPointerException, InvalidStateException;
}

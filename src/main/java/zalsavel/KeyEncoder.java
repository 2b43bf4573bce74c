/*
 * Turns a value of type E into a serializable key.
 */
package zalsavel;

import java.io.Serializable;

public interface KeyEncoder<E> {
    Serializable encode(E e);
}

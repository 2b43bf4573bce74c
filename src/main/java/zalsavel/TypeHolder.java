/*
 * Empty generic class; no shown code uses its type parameter T.
 */
package zalsavel;

public class TypeHolder<T> {
}

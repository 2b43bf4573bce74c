/*
 * Single-method interface that turns a value of type T into type R.
 */
package zalsavel;

public interface Mapper<T, R> {
    R map(T t);
}

package zalsavel;

/**
 * A callback carrying a value of type T; written from ByteArrayCallback, which names only the type.
 */
public interface Callback<T> {
}

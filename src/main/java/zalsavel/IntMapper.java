package zalsavel;

/**
 * Maps an object to an int (SizeMapper gives its size; BitmapMemoryCache weighs its values by it); written from those callers.
 */
public interface IntMapper<T> {
    int map(T obj);
}

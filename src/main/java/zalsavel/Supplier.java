package zalsavel;

/**
 * Gives a value of type T (the image pipeline's suppliers: Suppliers, CacheDirSupplier, DiskCacheConfig, BitmapMemoryCache); written from those callers.
 */
public interface Supplier<T> {
    T get();
}

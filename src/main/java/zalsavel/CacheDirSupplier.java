/*
 * Supplies the application's internal cache directory, read again through the builder's Context on
 * every get call.
 */
package zalsavel;

public final class CacheDirSupplier implements Supplier
{
    final DiskCacheConfig.Builder builder;
    
    public CacheDirSupplier(final DiskCacheConfig.Builder builder) {
        this.builder = builder;
    }
    
    @Override
    public final Object get() {
        return this.builder.applicationContext.getApplicationContext().getCacheDir();
    }
}

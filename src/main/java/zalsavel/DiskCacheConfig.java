/*
 * Immutable disk cache settings copied from a mutable Builder. The constructor throws
 * NullPointerException for a null name, directory supplier or error logger, and replaces a missing
 * trimmable registry, eviction comparator or event listener with a shared default instance. The
 * Builder starts with version 1, the name image_cache, three size limits and a default error
 * logger. cacheDirSupplierBuilder has no default, so it must be set before the constructor runs.
 */
package zalsavel;

import android.content.Context;

import java.io.File;

public final class DiskCacheConfig {
    public final String cacheName;
    public final CacheErrorLogger cacheErrorLogger;
    public final Supplier<File> cacheDirSupplier;
    public final long lowDiskMaxCacheSize;
    public final boolean useExternalDirectory;
    public final int version;
    public final CacheEventListener cacheEventListener;
    public final DiskTrimmableRegistry diskTrimmableRegistry;
    public final long maxCacheSizeBytes;
    public final long minimumCacheSize;
    private final Context applicationContext;
    public final ContentValuesMapper entryEvictionComparator;

    /**
     * The byte parameter is ignored; it only selects this public constructor, which delegates to
     * the private one.
     */
    public DiskCacheConfig(final Builder builder, final byte b) {
        this(builder);
    }

    private DiskCacheConfig(final Builder builder) {
        this.version = builder.versionBuilder;
        final String cacheName = builder.cacheNameBuilder;
        if (cacheName == null) {
            throw new NullPointerException();
        }
        this.cacheName = cacheName;
        final Supplier<File> cacheDirSupplier = builder.cacheDirSupplierBuilder;
        if (cacheDirSupplier == null) {
            throw new NullPointerException();
        }
        this.cacheDirSupplier = cacheDirSupplier;
        this.maxCacheSizeBytes = builder.maxCacheSizeBytesBuilder;
        this.lowDiskMaxCacheSize = builder.lowDiskMaxCacheSizeBuilder;
        this.minimumCacheSize = builder.minimumCacheSizeBuilder;
        final CacheErrorLogger cacheErrorLogger = builder.cacheErrorLoggerBuilder;
        if (cacheErrorLogger == null) {
            throw new NullPointerException();
        }
        this.cacheErrorLogger = cacheErrorLogger;
        DiskTrimmableRegistry diskTrimmableRegistry;
        // A null registry falls back to the shared default instance.
        if (builder.diskTrimmableRegistryBuilder == null) {
            diskTrimmableRegistry = DefaultDiskTrimmableRegistry.getInstance();
        }
        else {
            diskTrimmableRegistry = builder.diskTrimmableRegistryBuilder;
        }
        this.diskTrimmableRegistry = diskTrimmableRegistry;
        ContentValuesMapper entryEvictionComparator;
        // The value held in cacheEventListenerBuilder, which is a ContentValuesMapper, becomes
        // entryEvictionComparator, and its default matches that field's type.
        if (builder.cacheEventListenerBuilder == null) {
            entryEvictionComparator = DefaultEntryEvictionComparator.getInstance();
        }
        else {
            entryEvictionComparator = builder.cacheEventListenerBuilder;
        }
        this.entryEvictionComparator = entryEvictionComparator;
        CacheEventListener cacheEventListener;
        // entryEvictionComparatorBuilder, which holds a CacheEventListener, supplies
        // cacheEventListener, or the default listener when it is null.
        if (builder.entryEvictionComparatorBuilder == null) {
            cacheEventListener = DefaultCacheEventListener.getInstance();
        }
        else {
            cacheEventListener = builder.entryEvictionComparatorBuilder;
        }
        this.cacheEventListener = cacheEventListener;
        this.applicationContext = builder.applicationContext;
        this.useExternalDirectory = builder.useExternalDirectoryBuilder;
    }
    
    public static final class Builder
    {
        public final Context applicationContext;
        public Supplier<File> cacheDirSupplierBuilder;
        String cacheNameBuilder;
        CacheErrorLogger cacheErrorLoggerBuilder;
        ContentValuesMapper cacheEventListenerBuilder;
        DiskTrimmableRegistry diskTrimmableRegistryBuilder;
        CacheEventListener entryEvictionComparatorBuilder;
        boolean useExternalDirectoryBuilder;
        int versionBuilder;
        long maxCacheSizeBytesBuilder;
        long minimumCacheSizeBuilder;
        long lowDiskMaxCacheSizeBuilder;
        
        /**
         * The byte parameter is ignored; it only gives access to the private constructor.
         */
        public Builder(final Context applicationContext, final byte b) {
            this(applicationContext);
        }
        
        private Builder(final Context applicationContext) {
            this.versionBuilder = 1;
            this.cacheNameBuilder = "image_cache";
            // 40 MiB (41943040 = 40 × 1048576); the low-disk limit below is 10 MiB and the minimum
            // is 2 MiB.
            this.maxCacheSizeBytesBuilder = 41943040L;
            this.lowDiskMaxCacheSizeBuilder = 10485760L;
            this.minimumCacheSizeBuilder = 2097152L;
            this.cacheErrorLoggerBuilder = new DefaultCacheErrorLogger();
            this.applicationContext = applicationContext;
        }
    }
}

/*
 * Builds a disk-backed ThreadedProducer from a DiskCacheConfig, first mapping the config to a
 * ProducerContext through the supplied factory.
 */
package zalsavel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProducerFactoryImpl implements ProducerFactory {
    private ResponseFactory factory;

    public ProducerFactoryImpl(ResponseFactory source) {
        this.factory = source;
    }

    @Override
    public final ResourceCache createProducer(DiskCacheConfig config) {
        ProducerContext target = this.factory.transform(config);
        // Each call creates a new single-thread executor, so every producer gets its own worker
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The three size limits are bundled into Options in minimum, low-disk, maximum order.
        return new ThreadedProducer(target, config.cacheErrorLogger, new ThreadedProducer.Options(config.minimumCacheSize, config.lowDiskMaxCacheSize, config.maxCacheSizeBytes), config.entryEvictionComparator, config.diskTrimmableRegistry, config.cacheEventListener, executor, config.useExternalDirectory);
    }
}

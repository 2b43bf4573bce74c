/*
 * Immutable holder that bundles a cache file with its key resolver, record format, eviction policy
 * and logger, each stored as given without checks.
 */
package zalsavel;

import java.io.File;

public final class CacheConfig2 {
	public final File file;
	public final KeyResolver keyResolver;
	public final RecordFormat recordFormat;
	public final EvictionPolicy evictionPolicy;
	public final Logger logger;

	public CacheConfig2(final File file, final KeyResolver keyResolver,
			final RecordFormat recordFormat,
			final EvictionPolicy evictionPolicy, final Logger logger) {
		this.file = file;
		this.keyResolver = keyResolver;
		this.recordFormat = recordFormat;
		this.evictionPolicy = evictionPolicy;
		this.logger = logger;
	}
}

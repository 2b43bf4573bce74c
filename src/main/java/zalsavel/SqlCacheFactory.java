/*
 * Builds SqlCache stores over the AppSyncSqlHelper given at construction, and rejects a null
 * helper there. Each createCache call returns a new SqlCache that wraps the supplied RecordJson
 * and that same helper.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.appsync.cache.normalized.sql.AppSyncSqlHelper;

public final class SqlCacheFactory extends CacheFactory {
	public SqlCacheFactory(final AppSyncSqlHelper helper) {
		if (helper == null) {
			throw new NullPointerException(String.valueOf("helper == null"));
		}
		this.sqlHelper = helper;
	}

	private final AppSyncSqlHelper sqlHelper;

	@Override
	public final CacheStore createCache(RecordJson recordJson) {
		return new SqlCache(recordJson, sqlHelper);
	}
}

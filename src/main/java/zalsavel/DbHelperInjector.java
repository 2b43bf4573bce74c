/*
 * Sets the dbHelper field of an OrmliteCacheServiceImpl from a DatabaseHelper provider, either
 * through the Dagger MembersInjector interface or through the static injectDbHelper helper.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DbHelperInjector implements MembersInjector {

    private final Provider<DatabaseHelper> dbHelperProvider;

    @Override
    public final void injectMembers(Object instance) {
        OrmliteCacheServiceImpl ormliteCacheServiceImpl = (OrmliteCacheServiceImpl) instance;
        // The cast runs first, so an object of the wrong type fails with ClassCastException, while
        // null gets through the cast and fails here with an explicit message.
        if (ormliteCacheServiceImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ormliteCacheServiceImpl.dbHelper = dbHelperProvider.get();
    }

    private DbHelperInjector(Provider<DatabaseHelper> dbHelperProvider) {
        assert(dbHelperProvider != null);
        this.dbHelperProvider = dbHelperProvider;
    }

    public static MembersInjector<OrmliteCacheServiceImpl> create(Provider<DatabaseHelper> dbHelperProvider) {
        return new DbHelperInjector(dbHelperProvider);
    }

    /**
     * Unlike injectMembers, this static path does no null check on the target before assigning.
     */
    public static void injectDbHelper(OrmliteCacheServiceImpl ormliteCacheServiceImpl, Provider<DatabaseHelper> dbHelperProvider)
    {
        ormliteCacheServiceImpl.dbHelper = dbHelperProvider.get();
    }

}

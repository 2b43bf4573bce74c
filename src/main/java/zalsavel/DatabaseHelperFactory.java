/*
 * Adapts an AppMiscModule to a javax.inject Provider of the DatabaseHelper from provideStore; each
 * get calls the module again and throws NullPointerException rather than returning null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import javax.inject.Provider;

public final class DatabaseHelperFactory implements Provider {
    private final AppMiscModule module;

    @Override
    public final Object get() {
        DatabaseHelper store = module.provideStore();
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }

    private DatabaseHelperFactory(AppMiscModule module) {
        // No null check; a null module fails at the first get.
        this.module = module;
    }

    public static Provider<DatabaseHelper> create(AppMiscModule module) {
        return new DatabaseHelperFactory(module);
    }
}

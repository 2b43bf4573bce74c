/*
 * Supplies the DatabaseHelper by calling MiscModule.provideStore on every get(). A null from the
 * module becomes a NullPointerException, so code that pulls a DatabaseHelper through this provider
 * can rely on getting a non-null value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class MiscProviderS implements Provider<DatabaseHelper> {
    private final MiscModule module;

    @Override
    public final DatabaseHelper get() {
        DatabaseHelper databaseHelper = module.provideStore();
        if (databaseHelper != null) {
            return databaseHelper;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private MiscProviderS(MiscModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<DatabaseHelper> create(MiscModule module) {
        return new MiscProviderS(module);
    }
}

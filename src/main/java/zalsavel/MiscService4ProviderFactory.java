/*
 * Supplies a MiscService4 to dependency injection by delegating every get() to the module's
 * provideMiscService4 method. A null result is rejected with a NullPointerException. Because the
 * constructor is private, instances are built only through create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class MiscService4ProviderFactory implements Provider {
    private final MiscModule module;

    private MiscService4ProviderFactory(MiscModule miscModule) {
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        MiscService4 service = this.module.provideMiscService4();
        if (service != null) {
            return service;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MiscService4> create(MiscModule miscModule) {
        return new MiscService4ProviderFactory(miscModule);
    }
}

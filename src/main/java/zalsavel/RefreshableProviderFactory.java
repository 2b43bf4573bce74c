/*
 * Supplies a Refreshable to dependency injection: get() calls the module's provideRefreshable
 * method on every request and throws NullPointerException if it returns null, so no null is
 * injected. The constructor is private, and create is the factory entry point.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class RefreshableProviderFactory implements Provider {
    private final MiscModule module;

    private RefreshableProviderFactory(MiscModule miscModule) {
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        Refreshable refreshable = this.module.provideRefreshable();
        if (refreshable != null) {
            return refreshable;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Refreshable> create(MiscModule miscModule) {
        return new RefreshableProviderFactory(miscModule);
    }
}

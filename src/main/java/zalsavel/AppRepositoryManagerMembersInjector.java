/*
 * Dagger members injector that fills the mDevConfig field of an AppRepositoryManager from a
 * Provider of DevConfigHolder. create wraps the provider, and each injectMembers call assigns
 * whatever provider.get() returns at that moment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppRepositoryManagerMembersInjector implements MembersInjector {
    private final Provider<DevConfigHolder> provider;

    @Override
    public final void injectMembers(java.lang.Object instance) {
        // The cast runs before the null check: an argument of another type fails here with
        // ClassCastException, while null passes the cast and is rejected below.
        AppRepositoryManager typedInstance = (AppRepositoryManager) instance;
        if (typedInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        typedInstance.mDevConfig = provider.get();
    }

    private AppRepositoryManagerMembersInjector(Provider<DevConfigHolder> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AppRepositoryManager> create(Provider<DevConfigHolder> provider) {
        return new AppRepositoryManagerMembersInjector(provider);
    }
}

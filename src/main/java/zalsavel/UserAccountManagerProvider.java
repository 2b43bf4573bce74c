/*
 * javax.inject Provider that gets the UserAccountManager by calling the module's
 * provideUserSession on every get, and throws NullPointerException if it returns null, because the
 * binding is not nullable. Only the static create factory builds instances.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

public final class UserAccountManagerProvider implements Provider {
    private final AppServiceModule module;

    private UserAccountManagerProvider(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    /**
     * Keeps a reference to the module; the manager is requested lazily in get.
     */
    public static Provider<UserAccountManager> create(AppServiceModule appServiceModule) {
        return new UserAccountManagerProvider(appServiceModule);
    }

    @Override
    public final Object get() {
        UserAccountManager userAccountManager = this.module.provideUserSession();
        if (userAccountManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return userAccountManager;
    }
}

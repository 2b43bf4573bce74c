/*
 * Exposes ServiceModule.provideUserService as a Provider of ServiceContainer, asking the module
 * anew on each get with no caching.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;
import javax.inject.Provider;

public final class ServicesFactory implements Provider {
    private final ServiceModule userMangaModule;

    @Override
    public final Object get() {
        ServiceContainer userService = userMangaModule.provideUserService();
        // A null container is turned into NullPointerException, so get never returns null.
        if (userService != null) {
            return userService;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private ServicesFactory(ServiceModule userMangaModule) {
        assert userMangaModule != null;
        this.userMangaModule = userMangaModule;
    }

    public static Provider<ServiceContainer> create(ServiceModule userMangaModule) {
        return new ServicesFactory(userMangaModule);
    }
}

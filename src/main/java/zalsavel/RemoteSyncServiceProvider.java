package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppServiceModule;
import javax.inject.Provider;

/**
 * javax.inject Provider that fetches the RemoteSyncService from AppServiceModule each time get is
 * called, failing with NullPointerException when the module yields null for this non-nullable
 * binding. The private constructor leaves create as the only way to build one.
 */
public final class RemoteSyncServiceProvider implements Provider {
    private final AppServiceModule module;

    private RemoteSyncServiceProvider(AppServiceModule appServiceModule) {
        this.module = appServiceModule;
    }

    /**
     * Only the module is captured here; the service is not requested until get.
     */
    public static Provider<RemoteSyncService> create(AppServiceModule appServiceModule) {
        return new RemoteSyncServiceProvider(appServiceModule);
    }

    @Override
    public final Object get() {
        RemoteSyncService remoteSyncService = this.module.provideRemoteSyncService();
        if (remoteSyncService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return remoteSyncService;
    }
}

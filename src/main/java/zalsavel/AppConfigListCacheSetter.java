/*
 * Callback that casts each result to ExperimentConfig and stores it in the held AddonsConfig's
 * wallpaperConfig field, replacing any earlier value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigListCacheSetter implements AppConfigRepositoryImpl.Callback {
    private final AddonsConfig addonsConfig;

    public AppConfigListCacheSetter(AddonsConfig addonsConfig) {
        this.addonsConfig = addonsConfig;
    }

    @Override
    public final void onResult(Object result) {
        addonsConfig.wallpaperConfig = (ExperimentConfig) result;
    }
}

/*
 * Sets a WallpaperDetailFragment's purchase repository from the provider given at construction,
 * calling get once per injectMembers call. The static setter assigns the field directly without a
 * provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WallpaperDetailFragmentInjector implements MembersInjector<WallpaperDetailFragment> {
    private Provider<WallpaperStore> purchaseRepositoryProvider;

    public WallpaperDetailFragmentInjector(Provider<WallpaperStore> purchaseRepositoryProvider) {
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

    @Override
    public final void injectMembers(WallpaperDetailFragment o) {
        (o).mPurchaseRepository = purchaseRepositoryProvider.get();
    }

    public static void setPurchaseRepository(
            WallpaperDetailFragment instance, WallpaperStore mPurchaseRepository) {
        instance.mPurchaseRepository = mPurchaseRepository;
    }
}

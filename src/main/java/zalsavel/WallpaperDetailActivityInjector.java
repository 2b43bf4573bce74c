/*
 * Fills a WallpaperDetailActivity's account and purchase repository fields from two providers.
 * injectMembers takes one value from each provider per call, while the static setters assign a
 * single field directly without a provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WallpaperDetailActivityInjector implements MembersInjector<WallpaperDetailActivity> {
    private Provider<UserAccountManager> accountRepositoryProvider;

    private Provider<WallpaperStore> purchaseRepositoryProvider;

    @Override
    public final void injectMembers(WallpaperDetailActivity o) {
        WallpaperDetailActivity instance = o;
        // The account repository is assigned before the purchase repository, and each provider's
        // get is called once per injection.
        instance.mAccountRepository = accountRepositoryProvider.get();
        instance.mPurchaseRepository = purchaseRepositoryProvider.get();
    }

    public static void setAccountRepository(
            WallpaperDetailActivity instance, UserAccountManager mAccountRepository) {
        instance.mAccountRepository = mAccountRepository;
    }

    public static void setPurchaseRepository(
            WallpaperDetailActivity instance, WallpaperStore mPurchaseRepository) {
        instance.mPurchaseRepository = mPurchaseRepository;
    }
}

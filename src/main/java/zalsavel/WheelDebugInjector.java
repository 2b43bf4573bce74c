/*
 * Fills the purchase repository field of a WheelDebugActivity, either from the stored Provider
 * when injectMembers runs or from a value passed to the static method. The provider is queried
 * afresh on each injection, and the argument must be a WheelDebugActivity or the cast throws.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WheelDebugInjector implements MembersInjector {
    public static void injectPurchaseRepository(WheelDebugActivity activity, WallpaperStore mPurchaseRepository) {
        activity.mPurchaseRepository = mPurchaseRepository;
    }

    @Override
    public final void injectMembers(Object instance) {
        ((WheelDebugActivity) instance).mPurchaseRepository = this.purchaseRepositoryProvider.get();
    }

    private Provider<WallpaperStore> purchaseRepositoryProvider;

    public WheelDebugInjector(Provider<WallpaperStore> purchaseRepositoryProvider) {
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    }

}

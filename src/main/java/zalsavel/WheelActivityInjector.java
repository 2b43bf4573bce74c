/*
 * Injects four dependencies into a WheelActivity by assigning its fields directly. An instance
 * holds one Provider per field and asks each for a value in injectMembers. The static inject
 * methods set a single field from a value the caller already has.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WheelActivityInjector implements MembersInjector {
    private Provider<RecordMarkerK> serverConfigProvider;

    private Provider<WallpaperStore> purchaseRepositoryProvider;
    private Provider<PreferenceFlagsApi> appConfigRepositoryProvider;

    private Provider<UserAccountManager> accountRepositoryProvider;

    /**
     * Providers are only stored here and are first queried when injectMembers runs.
     */
    public WheelActivityInjector(Provider<RecordMarkerK> serverConfigProvider,
        Provider<WallpaperStore> purchaseRepositoryProvider,
        Provider<PreferenceFlagsApi> appConfigRepositoryProvider,
        Provider<UserAccountManager> accountRepositoryProvider) {
        this.serverConfigProvider = serverConfigProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static void injectServerConfig(WheelActivity activity, RecordMarkerK mServerConfig) {
        activity.mServerConfig = mServerConfig;
    }

    public static void injectPurchaseRepository(WheelActivity activity, WallpaperStore mPurchaseRepository) {
        activity.mPurchaseRepository = mPurchaseRepository;
    }

    public static void injectAppConfigRepository(WheelActivity activity, PreferenceFlagsApi mAppConfigRepository) {
        activity.mAppConfigRepository = mAppConfigRepository;
    }

    public static void injectAccountRepository(WheelActivity activity, UserAccountManager mAccountRepository) {
        activity.mAccountRepository = mAccountRepository;
    }



    /**
     * Calls each provider's get once per injection, in field order; the argument must be a
     * WheelActivity or the cast throws, and a provider that returns null leaves that field null.
     */
    @Override
    public final void injectMembers(Object instance) {
        WheelActivity activity = (WheelActivity) instance;
        activity.mServerConfig = this.serverConfigProvider.get();
        activity.mPurchaseRepository = this.purchaseRepositoryProvider.get();
        activity.mAppConfigRepository = this.appConfigRepositoryProvider.get();
        activity.mAccountRepository = this.accountRepositoryProvider.get();

    }


}

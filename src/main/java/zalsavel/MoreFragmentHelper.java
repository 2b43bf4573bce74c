/*
 * Dagger members injector for MoreFragment. It holds one Provider per injected field. On
 * injectMembers it asks each provider once and writes the result into the matching fragment field,
 * in a fixed order. The static setters each write a single field, so one dependency can be set
 * without the providers. The instance passed in must be a MoreFragment, or the cast throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MoreFragmentHelper implements MembersInjector {
	private Provider<AppPrefs> appConfigProvider;
	private Provider<UserAccountManager> accountRepositoryProvider;
	private Provider<BillingService> subscriptionRepositoryProvider;
	private Provider<WallpaperStore> purchaseRepositoryProvider;
	private Provider<PreferenceFlagsApi> appConfigRepositoryProvider;
	private Provider<RecordMarkerG> iapSettingsProvider;

	/**
	 * Providers are stored as given; none is called until injectMembers runs.
	 */
	public MoreFragmentHelper(Provider<AppPrefs> appConfigProvider, Provider<UserAccountManager> accountRepositoryProvider,
			Provider<BillingService> subscriptionRepositoryProvider, Provider<WallpaperStore> purchaseRepositoryProvider,
			Provider<PreferenceFlagsApi> appConfigRepositoryProvider, Provider<RecordMarkerG> iapSettingsProvider) {
		this.appConfigProvider = appConfigProvider;
		this.accountRepositoryProvider = accountRepositoryProvider;
		this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
		this.purchaseRepositoryProvider = purchaseRepositoryProvider;
		this.appConfigRepositoryProvider = appConfigRepositoryProvider;
		this.iapSettingsProvider = iapSettingsProvider;
	}

	@Override
	public final void injectMembers(Object instance) {
		// Every call to injectMembers calls get on each provider again, so whether the fragment
		// receives shared or new objects depends on each provider's binding.
		MoreFragment moreFragment = (MoreFragment) instance;
		moreFragment.mAppConfig = appConfigProvider.get();
		moreFragment.mAccountRepository = accountRepositoryProvider.get();
		moreFragment.mSubscriptionRepository = subscriptionRepositoryProvider.get();
		moreFragment.mPurchaseRepository = purchaseRepositoryProvider.get();
		moreFragment.mAppConfigRepository = appConfigRepositoryProvider.get();
		moreFragment.mIapSettings = iapSettingsProvider.get();
	}

	/**
	 * Performs the same assignment injectMembers makes for this field, on its own.
	 */
	public static void setAppConfig(MoreFragment instance, AppPrefs mAppConfig) {
		instance.mAppConfig = mAppConfig;
	}

	public static void setAccountRepository(MoreFragment instance, UserAccountManager mAccountRepository) {
		instance.mAccountRepository = mAccountRepository;
	}

	public static void setSubscriptionRepository(MoreFragment instance, BillingService mSubscriptionRepository) {
		instance.mSubscriptionRepository = mSubscriptionRepository;
	}

	public static void setPurchaseRepository(MoreFragment instance, WallpaperStore mPurchaseRepository) {
		instance.mPurchaseRepository = mPurchaseRepository;
	}

	public static void setAppConfigRepository(MoreFragment instance, PreferenceFlagsApi mAppConfigRepository) {
		instance.mAppConfigRepository = mAppConfigRepository;
	}

	public static void setIapSettings(MoreFragment instance, RecordMarkerG mIapSettings) {
		instance.mIapSettings = mIapSettings;
	}
}

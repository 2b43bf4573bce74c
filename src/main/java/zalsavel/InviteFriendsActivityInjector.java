/*
 * Dagger members injector for InviteFriendsActivity. injectMembers takes a value from each of the
 * three providers and assigns it to the matching activity field. The static inject methods each
 * set one field from a value the caller already has and do not touch any provider.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteFriendsActivityInjector implements MembersInjector {
    private Provider<UserAccountManager> accountRepositoryProvider;
    private Provider<WallpaperStore> purchaseRepositoryProvider;
    private Provider<RecordMarkerK> serverConfigProvider;

    public InviteFriendsActivityInjector(Provider<UserAccountManager> accountRepositoryProvider, Provider<WallpaperStore> purchaseRepositoryProvider, Provider<RecordMarkerK> serverConfigProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any instance that is not an InviteFriendsActivity throws ClassCastException before a
        // field is set.
        InviteFriendsActivity activity = (InviteFriendsActivity) instance;
        // Provider get is called on every injection, and fields are set in the order purchase,
        // account, then server config.
        activity.mPurchaseRepository = this.purchaseRepositoryProvider.get();
        activity.mAccountRepository = this.accountRepositoryProvider.get();
        activity.mServerConfig = this.serverConfigProvider.get();
    }

    /**
     * Sets only mPurchaseRepository, leaving the other two fields as they were.
     */
    public static void injectPurchaseRepository(InviteFriendsActivity activity, WallpaperStore purchaseRepository) {
        activity.mPurchaseRepository = purchaseRepository;
    }

    /**
     * Sets only mAccountRepository, leaving the other two fields as they were.
     */
    public static void injectAccountRepository(InviteFriendsActivity activity, UserAccountManager accountRepository) {
        activity.mAccountRepository = accountRepository;
    }

    /**
     * Sets only mServerConfig, leaving the other two fields as they were.
     */
    public static void injectServerConfig(InviteFriendsActivity activity, RecordMarkerK serverConfig) {
        activity.mServerConfig = serverConfig;
    }
}

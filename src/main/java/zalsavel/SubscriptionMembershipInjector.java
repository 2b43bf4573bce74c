/*
 * Dagger members injector that sets the account repository field on a
 * SubscriptionMembershipViewModel.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscriptionMembershipInjector implements MembersInjector {
    private Provider<UserAccountManager> accountRepositoryProvider;

    public SubscriptionMembershipInjector(Provider<UserAccountManager> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * Static form for callers that already hold a repository; it assigns it directly without a
     * provider.
     */
    public static void injectAccountRepository(SubscriptionMembershipViewModel subscriptionMembershipViewModel, UserAccountManager accountRepository) {
        subscriptionMembershipViewModel.mAccountRepository = accountRepository;
    }

    /**
     * Calls the provider's get for each injection and casts obj, so any other type throws
     * ClassCastException.
     */
    @Override
    public final void injectMembers(Object obj) {
        ((SubscriptionMembershipViewModel) obj).mAccountRepository = accountRepositoryProvider.get();
    }
}

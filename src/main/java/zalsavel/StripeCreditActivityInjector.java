/*
 * Dagger MembersInjector that fills the mAccountRepository and mAnalyticsClient fields of
 * StripeCreditActivity from two Providers. injectMembers casts its argument, so anything else
 * fails with ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.stripe_credit.StripeCreditActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StripeCreditActivityInjector implements MembersInjector {
    private Provider<MangaInfoRecorder> mAnalyticsClientProvider;
    private Provider<UserAccountManager> mAccountRepositoryProvider;

    public StripeCreditActivityInjector(Provider<MangaInfoRecorder> mAnalyticsClientProvider,
        Provider<UserAccountManager> mAccountRepositoryProvider) {
        this.mAnalyticsClientProvider = mAnalyticsClientProvider;
        this.mAccountRepositoryProvider = mAccountRepositoryProvider;
    }

    @Override
    public final void injectMembers(Object obj) {
        StripeCreditActivity instance = (StripeCreditActivity) obj;
        // Each provider is asked once per injection. Whether get returns a new or a shared
        // instance depends on the provider's binding.
        instance.mAccountRepository = mAccountRepositoryProvider.get();
        instance.mAnalyticsClient = mAnalyticsClientProvider.get();
    }

    /**
     * The static setters assign one field directly, without a Provider, for callers that already
     * hold the value.
     */
    public static void setAccountRepository(StripeCreditActivity instance, UserAccountManager accountRepository) {
        instance.mAccountRepository = accountRepository;
    }

    public static void setAnalyticsClient(StripeCreditActivity instance, MangaInfoRecorder analyticsClient) {
        instance.mAnalyticsClient = analyticsClient;
    }
}

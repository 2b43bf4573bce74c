/*
 * Dagger members injector that fills an AccountRepositoryImpl's mIapSettings and mAnalyticsClient
 * fields from two providers. create builds it, and injectMembers asks each provider for a fresh
 * value on every call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountRepositoryMembersInjector implements MembersInjector<AccountRepositoryImpl> {
    private final Provider<RecordMarkerG> iapSettingsProvider;
    private final Provider<MangaInfoRecorder> analyticsClientProvider;

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise
     * a null provider surfaces as a NullPointerException inside injectMembers.
     */
    private AccountRepositoryMembersInjector(Provider<RecordMarkerG> iapSettingsProvider, Provider<MangaInfoRecorder> analyticsClientProvider) {
        assert iapSettingsProvider != null;
        this.iapSettingsProvider = iapSettingsProvider;
        assert analyticsClientProvider != null;
        this.analyticsClientProvider = analyticsClientProvider;
    }

    @Override
    public final void injectMembers(AccountRepositoryImpl instance) {
        // A null target throws at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mIapSettings = this.iapSettingsProvider.get();
            instance.mAnalyticsClient = this.analyticsClientProvider.get();
        }
    }

    public static MembersInjector<AccountRepositoryImpl> create(Provider<RecordMarkerG> iapSettingsProvider, Provider<MangaInfoRecorder> analyticsClientProvider) {
        return new AccountRepositoryMembersInjector(iapSettingsProvider, analyticsClientProvider);
    }
}

/*
 * Fills the five dependency fields of a BaseForYouFragment from Dagger-style providers. The
 * constructor stores one Provider per field. injectMembers then pulls a value from each provider
 * and assigns it straight into the fragment, so those fragment fields have to be public. The
 * static inject methods each set a single field from a value already in hand and bypass the
 * providers, which lets a caller supply one dependency at a time.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseForYouFragmentMembersInjector implements MembersInjector {
    /**
     * Each provider field pairs with one fragment field of the same role, and the constructor is
     * the only place any of them is set.
     */
    private Provider<UserAccountManager> accountRepositoryProvider;
    private Provider<GenreMangaApi> featuredRepositoryProvider;
    private Provider<MangaDatabase> mangaRepositoryProvider;
    private Provider<PreferenceFlagsApi> appConfigRepositoryProvider;
    private Provider<TargetedListSource> targetedRepositoryProvider;

    public BaseForYouFragmentMembersInjector(Provider<UserAccountManager> accountRepositoryProvider,
                                             Provider<GenreMangaApi> featuredRepositoryProvider,
                                             Provider<MangaDatabase> mangaRepositoryProvider,
                                             Provider<PreferenceFlagsApi> appConfigRepositoryProvider,
                                             Provider<TargetedListSource> targetedRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.featuredRepositoryProvider = featuredRepositoryProvider;
        this.mangaRepositoryProvider = mangaRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.targetedRepositoryProvider = targetedRepositoryProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast throws ClassCastException if the injector is handed anything other than a
        // BaseForYouFragment or one of its subclasses.
        BaseForYouFragment baseForYouFragment = (BaseForYouFragment) instance;

        // get() is called once per field on every injection. Whether each call yields a fresh
        // object or a shared one depends on how that provider was built.
        baseForYouFragment.mAccountRepository = accountRepositoryProvider.get();
        baseForYouFragment.mFeaturedRepository = featuredRepositoryProvider.get();
        baseForYouFragment.mMangaRepository = mangaRepositoryProvider.get();
        baseForYouFragment.mAppConfigRepository = appConfigRepositoryProvider.get();
        baseForYouFragment.mTargetedRepository = targetedRepositoryProvider.get();
    }

    /**
     * Each static setter writes exactly one field with the value given, null included, and touches
     * no provider.
     */
    public static void injectAccountRepository(BaseForYouFragment baseForYouFragment, UserAccountManager accountRepository) {
        baseForYouFragment.mAccountRepository = accountRepository;
    }

    public static void injectFeaturedRepository(BaseForYouFragment baseForYouFragment, GenreMangaApi featuredRepository) {
        baseForYouFragment.mFeaturedRepository = featuredRepository;
    }

    public static void injectMangaRepository(BaseForYouFragment baseForYouFragment, MangaDatabase mangaRepository) {
        baseForYouFragment.mMangaRepository = mangaRepository;
    }

    public static void injectAppConfigRepository(BaseForYouFragment baseForYouFragment, PreferenceFlagsApi appConfigRepository) {
        baseForYouFragment.mAppConfigRepository = appConfigRepository;
    }

    public static void injectTargetedRepository(BaseForYouFragment baseForYouFragment, TargetedListSource targetedRepository) {
        baseForYouFragment.mTargetedRepository = targetedRepository;
    }
}

/*
 * Fills three fields of a FeaturedRepositoryImpl from Dagger providers. create builds the injector
 * once, and each later injectMembers call pulls one value from each provider into the given
 * instance. The only state the injector keeps is the three provider references.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeaturedRepositoryInjector
        implements MembersInjector<FeaturedRepositoryImpl> {

    private final Provider<ServiceFacade> cacheServiceProvider;
    private final Provider<MangaApi> mangaRockServiceProvider;
    private final Provider<AppPrefs> appConfigProvider;

    @Override public void injectMembers(FeaturedRepositoryImpl instance) {
        // A null target fails fast, before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each provider once per injection, so whether injected instances share
        // objects depends on how each provider is scoped.
        instance.mCacheServiceManager = cacheServiceProvider.get();
        instance.mMangaRockService = mangaRockServiceProvider.get();
        instance.mAppConfig = appConfigProvider.get();
    }

    private FeaturedRepositoryInjector(
            Provider<ServiceFacade> cacheServiceProvider,
            Provider<MangaApi> mangaRockServiceProvider,
            Provider<AppPrefs> appConfigProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails with NullPointerException at the first injection.
        assert cacheServiceProvider != null;
        this.cacheServiceProvider = cacheServiceProvider;
        assert mangaRockServiceProvider != null;
        this.mangaRockServiceProvider = mangaRockServiceProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    /**
     * This is the only way to build the injector from outside, since the constructor is private.
     */
    public static MembersInjector<FeaturedRepositoryImpl> create(
            Provider<ServiceFacade> cacheServiceProvider,
            Provider<MangaApi> mangaRockServiceProvider,
            Provider<AppPrefs> appConfigProvider) {
        return new FeaturedRepositoryInjector(
                cacheServiceProvider, mangaRockServiceProvider, appConfigProvider);
    }
}

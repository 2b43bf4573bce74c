/*
 * Dagger MembersInjector that sets the mMangaFilterSettings field of a MangaSourceRepositoryImpl
 * from a RecordMarkerH provider. The constructor is private, so instances come only from create.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaSourceRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MangaFilterSettingsInjector implements MembersInjector<MangaSourceRepositoryImpl> {
    private final Provider<RecordMarkerH> mangaFilterSettingsProvider;

    @Override
    public final void injectMembers(MangaSourceRepositoryImpl mangaSourceRepositoryImpl) {
        // A null target is rejected with a clear message before any field is written.
        if (mangaSourceRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called again on every injection, so whether targets share one instance depends on
        // how the provider is scoped.
        mangaSourceRepositoryImpl.mMangaFilterSettings = this.mangaFilterSettingsProvider.get();
    }

    private MangaFilterSettingsInjector(Provider<RecordMarkerH> provider) {
        // This check runs only when JVM assertions are enabled; otherwise a null provider fails
        // later, at injection.
        assert provider != null;
        this.mangaFilterSettingsProvider = provider;
    }

    public static MembersInjector<MangaSourceRepositoryImpl> create(Provider<RecordMarkerH> provider) {
        return new MangaFilterSettingsInjector(provider);
    }
}

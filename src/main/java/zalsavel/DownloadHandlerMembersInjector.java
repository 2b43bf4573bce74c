/*
 * Sets the six dependency fields of a DownloadHandler from Dagger providers. create is the only
 * way to build the injector, because the constructor is private. injectMembers then pulls one
 * value from each provider and writes it straight into the handler's fields. The providers are
 * stored once and reused on every injection, so each target gets whatever its provider returns at
 * that moment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadHandlerMembersInjector implements MembersInjector {
    private final Provider<ServiceFacade> cacheManagerProvider;
    private final Provider<ChapterRepository> chapterRepositoryProvider;
    private final Provider<RecordMarkerD> downloadConfigProvider;
    private final Provider<DownloadNotifier> notifierProvider;
    private final Provider<MangaDatabase> mangaRepositoryProvider;
    private final Provider<MangaSourceStore> sourceRepositoryProvider;

    @Override
    public final void injectMembers(Object o) {
        // The cast comes before the null check, so a null passes through to the explicit
        // NullPointerException. An object of any other type fails here with ClassCastException.
        DownloadHandler downloadHandler = (DownloadHandler) o;
        if (downloadHandler == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called again for every handler injected, so the provider's own scoping decides
        // whether handlers share one instance or each gets a new one.
        downloadHandler.mMangaRepository = this.mangaRepositoryProvider.get();
        downloadHandler.mSourceRepository = this.sourceRepositoryProvider.get();
        downloadHandler.mChapterRepository = this.chapterRepositoryProvider.get();
        downloadHandler.mDownloadConfig = this.downloadConfigProvider.get();
        downloadHandler.mDownloadNotifier = this.notifierProvider.get();
        downloadHandler.mCacheManager = this.cacheManagerProvider.get();
    }

    private DownloadHandlerMembersInjector(Provider<MangaDatabase> mangaRepositoryProvider, Provider<MangaSourceStore> sourceRepositoryProvider, Provider<ChapterRepository> chapterRepositoryProvider, Provider<RecordMarkerD> downloadConfigProvider, Provider<DownloadNotifier> notifierProvider, Provider<ServiceFacade> cacheManagerProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // silently and only fails with a NullPointerException when injectMembers calls get() on
        // it.
        assert mangaRepositoryProvider != null;
        this.mangaRepositoryProvider = mangaRepositoryProvider;
        assert sourceRepositoryProvider != null;
        this.sourceRepositoryProvider = sourceRepositoryProvider;
        assert chapterRepositoryProvider != null;
        this.chapterRepositoryProvider = chapterRepositoryProvider;
        assert downloadConfigProvider != null;
        this.downloadConfigProvider = downloadConfigProvider;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    /**
     * The arguments are passed on in the same order, so callers must supply the providers in the
     * order of this parameter list.
     */
    public static MembersInjector<DownloadHandler> create(Provider<MangaDatabase> mangaRepositoryProvider, Provider<MangaSourceStore> sourceRepositoryProvider, Provider<ChapterRepository> chapterRepositoryProvider, Provider<RecordMarkerD> downloadConfigProvider, Provider<DownloadNotifier> notifierProvider, Provider<ServiceFacade> cacheManagerProvider) {
        return new DownloadHandlerMembersInjector(mangaRepositoryProvider, sourceRepositoryProvider, chapterRepositoryProvider, downloadConfigProvider, notifierProvider, cacheManagerProvider);
    }
}

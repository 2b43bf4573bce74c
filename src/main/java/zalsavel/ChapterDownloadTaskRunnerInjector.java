package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.ChapterDownloadTaskRunner;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills ChapterDownloadTaskRunner's three injected fields; get() is called on every injection.
 */
public final class ChapterDownloadTaskRunnerInjector implements MembersInjector<ChapterDownloadTaskRunner> {
    private final Provider<RecordMarkerD> downloadConfigProvider;
    private final Provider<MangaSpecificDataStore> settingsRepositoryProvider;
    private final Provider<ServiceFacade> cacheManagerProvider;

    private ChapterDownloadTaskRunnerInjector(Provider<RecordMarkerD> downloadConfig, Provider<MangaSpecificDataStore> settingsRepository, Provider<ServiceFacade> cacheManager) {
        this.downloadConfigProvider = downloadConfig;
        this.settingsRepositoryProvider = settingsRepository;
        this.cacheManagerProvider = cacheManager;
    }

    public static MembersInjector<ChapterDownloadTaskRunner> create(Provider<RecordMarkerD> downloadConfig, Provider<MangaSpecificDataStore> settingsRepository, Provider<ServiceFacade> cacheManager) {
        return new ChapterDownloadTaskRunnerInjector(downloadConfig, settingsRepository, cacheManager);
    }

    @Override
    public void injectMembers(ChapterDownloadTaskRunner runner) {
        if (runner == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        runner.mSettingsRepository = this.settingsRepositoryProvider.get();
        runner.mDownloadConfig = this.downloadConfigProvider.get();
        runner.mCacheManager = this.cacheManagerProvider.get();
    }
}

/*
 * Dagger member injector for TroubleShooterActivity. The constructor stores one provider for each
 * of four repository fields, and injectMembers reads each provider into the matching activity
 * field. The static setters assign a single field directly with no provider, so either path can
 * fill the fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

final public class TroubleShooterInjector implements MembersInjector {
    /**
     * Supplies the ChapterRepository that becomes mChapterRepository.
     */
    private Provider<ChapterRepository> chapterRepositoryProvider;
    /**
     * Supplies the MangaSourceStore that becomes mSourceRepository.
     */
    private Provider<MangaSourceStore> sourceRepositoryProvider;
    /**
     * Supplies a CursorQueryApi, which becomes mDownloadRepository.
     */
    private Provider<CursorQueryApi> downloadRepositoryProvider;
    /**
     * Supplies a MangaDatabase, which becomes mMangaRepository.
     */
    private Provider<MangaDatabase> mangaRepositoryProvider;

    public TroubleShooterInjector(Provider<ChapterRepository> chapterRepositoryProvider, Provider<MangaSourceStore> sourceRepositoryProvider,
                                  Provider<CursorQueryApi> downloadRepositoryProvider, Provider<MangaDatabase> mangaRepositoryProvider) {
        this.chapterRepositoryProvider = chapterRepositoryProvider;
        this.sourceRepositoryProvider = sourceRepositoryProvider;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.mangaRepositoryProvider = mangaRepositoryProvider;
    }

    /**
     * Each provider given to the constructor is asked once per call.
     */
    @Override
    final public void injectMembers(Object object) {
        // Passing anything other than a TroubleShooterActivity throws ClassCastException before
        // any field is set.
        TroubleShooterActivity troubleShooterActivity = (TroubleShooterActivity) object;
        troubleShooterActivity.mChapterRepository = this.chapterRepositoryProvider.get();
        troubleShooterActivity.mSourceRepository = this.sourceRepositoryProvider.get();
        // mangaRepositoryProvider is the fourth constructor argument but is read third, so match
        // providers by name and not by position.
        troubleShooterActivity.mMangaRepository = this.mangaRepositoryProvider.get();
        troubleShooterActivity.mDownloadRepository = this.downloadRepositoryProvider.get();
    }

    /**
     * Sets mChapterRepository directly with the given instance.
     */
    final public static void setChapterRepository(TroubleShooterActivity activity, ChapterRepository mChapterRepository) {
        activity.mChapterRepository = mChapterRepository;
    }

    /**
     * Sets mSourceRepository directly with the given instance.
     */
    final public static void setSourceRepository(TroubleShooterActivity activity, MangaSourceStore mSourceRepository) {
        activity.mSourceRepository = mSourceRepository;
    }

    /**
     * Sets mMangaRepository directly with the given instance.
     */
    final public static void setMangaRepository(TroubleShooterActivity activity, MangaDatabase mMangaRepository) {
        activity.mMangaRepository = mMangaRepository;
    }

    /**
     * Sets mDownloadRepository directly with the given instance.
     */
    final public static void setDownloadRepository(TroubleShooterActivity activity, CursorQueryApi mDownloadRepository) {
        activity.mDownloadRepository = mDownloadRepository;
    }
}

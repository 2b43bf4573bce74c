/*
 * LibraryDao.ChapterListCallback that keeps a repository, two Lists, a SparseArray and a String,
 * and on each onResult sends them, with the reported Manga and that call's own List, to
 * MangaRepositoryImpl.notifyFavoriteUpdate. The captured collections are shared by reference
 * across all results, so any change one call makes to them is seen by the next.
 */
package zalsavel;

import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;

public final class MangaUpdateCallback implements LibraryDao.ChapterListCallback {
    private final MangaRepositoryImpl mangaRepository;
    private final List basicDownloadMangas;
    private final SparseArray updateTimes;
    private final String localBaseUrl;
    private final List statusChangedDetail;

    public MangaUpdateCallback(MangaRepositoryImpl mangaRepositoryImpl, List basicDownloadMangas, SparseArray updateTimes, String localBaseUrl, List statusChangedDetail) {
        this.mangaRepository = mangaRepositoryImpl;
        this.basicDownloadMangas = basicDownloadMangas;
        this.updateTimes = updateTimes;
        this.localBaseUrl = localBaseUrl;
        this.statusChangedDetail = statusChangedDetail;
    }

    /**
     * The callback's own list parameter is separate from the stored lists. All reach
     * createChaptersForManga, stored values first.
     */
    @Override
    public final void onResult(Manga manga, List storeToDownload) {
        MangaRepositoryImpl.notifyFavoriteUpdate(this.mangaRepository, this.basicDownloadMangas, this.updateTimes, this.localBaseUrl, this.statusChangedDetail, manga, storeToDownload);
    }
}

package zalsavel;

import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;

public final class MangaUpdateCallback implements LibraryDao.ChapterListCallback {
    private final MangaRepositoryImpl mangaRepository;
    private final List list;
    private final SparseArray array;
    private final String str;
    private final List list2;

    public MangaUpdateCallback(MangaRepositoryImpl mangaRepositoryImpl, List list, SparseArray sparseArray, String str, List list2) {
        this.mangaRepository = mangaRepositoryImpl;
        this.list = list;
        this.array = sparseArray;
        this.str = str;
        this.list2 = list2;
    }

    /**
     * The callback's own list parameter is separate from the stored list and list2. All reach
     * createChaptersForManga, stored values first.
     */
    @Override
    public final void onResult(Manga manga, List list) {
        MangaRepositoryImpl.notifyFavoriteUpdate(this.mangaRepository, this.list, this.array, this.str, this.list2, manga, list);
    }
}

/*
 * LibraryDao.MangaCallback that keeps an ORMLite Dao, a List and a SparseArray, and sends them
 * with each Manga given to onManga to MangaRepositoryImpl.updateDownloadInfoFor. All invocations
 * share the same three captured objects, so a change made in one call is seen by the next.
 */
package zalsavel;

import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;

public final class MangaDaoCallback implements LibraryDao.MangaCallback {
    private final Dao dao;
    private final List list;
    private final SparseArray array;

    public MangaDaoCallback(Dao dao, List list, SparseArray sparseArray) {
        this.dao = dao;
        this.list = list;
        this.array = sparseArray;
    }

    @Override
    public final void onManga(Manga manga) {
        MangaRepositoryImpl.updateDownloadInfoFor(this.dao, this.list, this.array, manga);
    }
}

/*
 * LibraryDao.MangaCallback that sends each reported Manga, with an ORMLite Dao set at
 * construction, to MangaRepositoryImpl.updateDownloadInfo.
 */
package zalsavel;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

public final class MangaDeleteCallback implements LibraryDao.MangaCallback {
    private final Dao dao;

    public MangaDeleteCallback(Dao dao) {
        this.dao = dao;
    }

    @Override
    public final void onManga(Manga manga) {
        MangaRepositoryImpl.updateDownloadInfo(this.dao, manga);
    }
}

/*
 * Function that maps each incoming Manga to the result of
 * DownloadRepositoryImpl.queryByIndexForManga, using the repository and int fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;
import io.reactivex.functions.Function;

public final class DownloadMangaMapper implements Function {
    private final DownloadRepositoryImpl repository;
    private final int value;

    public DownloadMangaMapper(DownloadRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    /**
     * Input that is not a Manga fails with ClassCastException at the cast, before the repository
     * is reached.
     */
    @Override
    public final Object apply(Object obj) {
        return DownloadRepositoryImpl.queryByIndexForManga(this.repository, this.value, (Manga) obj);
    }
}

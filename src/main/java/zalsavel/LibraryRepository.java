package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import io.reactivex.Observable;

/**
 * The old generation's repository of manga sources and library counts.
 */
public interface LibraryRepository {
    Observable<MangaSource> getCurrentSource();

    Observable<MangaSource> getSource(int sourceId);
}

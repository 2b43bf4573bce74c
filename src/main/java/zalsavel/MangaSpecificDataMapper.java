package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import io.reactivex.functions.Function;

/**
 * Adapts emitted MangaSpecificData through mapSpecificData; any other emitted type fails the cast.
 */
final class MangaSpecificDataMapper implements Function {
    private final MangaDownloadPresenter presenter;

    public MangaSpecificDataMapper(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return MangaDownloadPresenter.mapSpecificData(this.presenter, (MangaSpecificData) obj);
    }
}

package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import io.reactivex.functions.Function;

/**
 * Stores the emitted MangaSpecificData on the presenter and emits true; any other emitted type fails the cast.
 */
final class MangaSpecificDataMapper implements Function {
    private final MangaDownloadPresenter presenter;

    public MangaSpecificDataMapper(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        this.presenter.mangaSpecificData = (MangaSpecificData) obj;
        return true;
    }
}

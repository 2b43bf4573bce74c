package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Maps each loaded list to a list response through the presenter's toListResponse.
 */
final class MangaListMapper implements Function {
    private final MangaDownloadPresenter presenter;

    public MangaListMapper(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return this.presenter.toListResponse((List) obj);
    }
}

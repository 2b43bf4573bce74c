package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Maps each loaded list to display items through the presenter's static toItems.
 */
final class MangaListMapper implements Function {
    private final MangaDownloadPresenter presenter;

    public MangaListMapper(MangaDownloadPresenter mangaDownloadPresenter) {
        this.presenter = mangaDownloadPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return MangaDownloadPresenter.toItems(this.presenter, (List) obj);
    }
}

package zalsavel;

import java.util.concurrent.Callable;

/**
 * Calls access$5400 on the presenter each time call() runs. No other arguments are needed.
 */
final class MangaDataCountCall implements Callable {
    private final ChapterRepositoryPresenter presenter;

    public MangaDataCountCall(ChapterRepositoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.access$5400(this.presenter);
    }
}

package zalsavel;

import java.util.concurrent.Callable;

/**
 * Calls readLastUpdateTime on the presenter each time call() runs. No other arguments are needed.
 */
final class MangaDataCountCall implements Callable {
    private final ChapterRepositoryPresenter presenter;

    public MangaDataCountCall(ChapterRepositoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.readLastUpdateTime(this.presenter);
    }
}

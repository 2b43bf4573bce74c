package zalsavel;

import java.util.concurrent.Callable;

/**
 * Runs access$4900 for the captured value only when call() is invoked, not when the object is
 * built.
 */
final class MangaSourceLoadCall implements Callable {
    private final ChapterRepositoryPresenter presenter;
    private final int value;

    public MangaSourceLoadCall(ChapterRepositoryPresenter presenter, int value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.access$4900(this.presenter, this.value);
    }
}

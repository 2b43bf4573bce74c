package zalsavel;

import java.util.concurrent.Callable;

/**
 * Runs loadUpdatedChapterIds for the captured value only when call() is invoked, not when the object is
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
        return ChapterRepositoryPresenter.loadUpdatedChapterIds(this.presenter, this.value);
    }
}

package zalsavel;

import java.util.concurrent.Callable;

/**
 * Runs loadNewChapterIds for the captured value only when call() is invoked, not when the object is
 * built.
 */
final class MangaSourceCountCall implements Callable {
    private final ChapterRepositoryPresenter presenter;
    private final int value;

    public MangaSourceCountCall(ChapterRepositoryPresenter presenter, int value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.loadNewChapterIds(this.presenter, this.value);
    }
}

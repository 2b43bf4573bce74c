package zalsavel;

import java.util.concurrent.Callable;

/**
 * Passes two ints to applyChapterRead in construction order. Both are int, so swapping them compiles
 * without complaint.
 */
final class MangaPageRangeCall implements Callable {
    private final ChapterRepositoryPresenter presenter;
    private final int first;
    private final int second;

    public MangaPageRangeCall(ChapterRepositoryPresenter presenter, int first, int second) {
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.applyChapterRead(this.presenter, this.first, this.second);
    }
}

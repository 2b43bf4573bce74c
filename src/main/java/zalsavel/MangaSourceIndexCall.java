package zalsavel;

import java.util.concurrent.Callable;

/**
 * Passes two ints to loadChapterTitle in construction order. Both are int, so swapping them compiles
 * without complaint.
 */
final class MangaSourceIndexCall implements Callable {
    private final ChapterRepositoryPresenter presenter;
    private final int first;
    private final int second;

    public MangaSourceIndexCall(ChapterRepositoryPresenter presenter, int first, int second) {
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.loadChapterTitle(this.presenter, this.first, this.second);
    }
}

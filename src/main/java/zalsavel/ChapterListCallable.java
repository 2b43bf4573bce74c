package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers buildChapterGroups until call(). The list is held by reference, not copied.
 */
final class ChapterListCallable implements Callable {
    private final ChapterListPresenterBase presenter;
    private final List chapters;

    public ChapterListCallable(ChapterListPresenterBase presenter, List chapters) {
        this.presenter = presenter;
        this.chapters = chapters;
    }

    @Override
    public final Object call() {
        return ChapterListPresenterBase.buildChapterGroups(this.presenter, this.chapters);
    }
}

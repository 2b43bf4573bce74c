package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers buildAdapterContext until call(). Both lists are held by reference, so changes made before
 * call() are seen.
 */
final class ChapterListMergeCallable implements Callable {
    private final ChapterListPresenterBase presenter;
    private final List chapters;
    private final List otherChapters;

    public ChapterListMergeCallable(ChapterListPresenterBase presenter, List chapters, List otherChapters) {
        this.presenter = presenter;
        this.chapters = chapters;
        this.otherChapters = otherChapters;
    }

    @Override
    public final Object call() {
        return ChapterListPresenterBase.buildAdapterContext(this.presenter, this.chapters, this.otherChapters);
    }
}

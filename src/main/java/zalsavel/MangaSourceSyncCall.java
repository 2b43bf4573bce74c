package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers queryChapterCursor with the captured int and flag until call(). Repeated calls repeat the work.
 */
final class MangaSourceSyncCall implements Callable {
    private final ChapterRepositoryPresenter presenter;
    private final int value;
    private final boolean flag;

    public MangaSourceSyncCall(ChapterRepositoryPresenter presenter, int value, boolean flag) {
        this.presenter = presenter;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return ChapterRepositoryPresenter.queryChapterCursor(this.presenter, this.value, this.flag);
    }
}

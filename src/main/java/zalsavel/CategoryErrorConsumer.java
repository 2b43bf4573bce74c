package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * On a source load failure, runs readNowAt directly and skips the force-used dialog.
 */
final class CategoryErrorConsumer implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final int index1;

    public CategoryErrorConsumer(MangaSourceInterceptor owner, int index, int i1) {
        this.owner = owner;
        this.index = index;
        this.index1 = i1;
    }

    @Override
    public final void accept(Object obj) {
        this.owner.callSuperReadNowAt(this.index, this.index1);
    }
}

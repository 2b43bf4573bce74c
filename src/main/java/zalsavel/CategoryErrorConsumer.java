/*
 * Error callback for the default-source lookup in MangaSourceInterceptor.readNowAt. It ignores the
 * error and falls back to the superclass readNowAt with the captured pos and category.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class CategoryErrorConsumer implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int pos;
    private final int category;

    public CategoryErrorConsumer(MangaSourceInterceptor owner, int pos, int category) {
        this.owner = owner;
        this.pos = pos;
        this.category = category;
    }

    @Override
    public final void accept(Object obj) {
        this.owner.callSuperReadNowAt(this.pos, this.category);
    }
}

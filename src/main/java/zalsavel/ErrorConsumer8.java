/*
 * Forwards each item it receives, cast to Throwable, to the popup handler's onToggleFavoriteError
 * together with the stored owner and index.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer8 implements Consumer {
    private final MangaPopupMenu.PopupActionHandler owner;
    private final int index;

    public ErrorConsumer8(MangaPopupMenu.PopupActionHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        MangaPopupMenu.PopupActionHandler.onToggleFavoriteError(this.owner, this.index, (Throwable) o);
    }
}

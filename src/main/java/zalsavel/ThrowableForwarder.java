/*
 * Error callback that casts the value to Throwable and passes it, with the captured presenter, to
 * BaseForcedUsedPresenter.onMangaInfoError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ThrowableForwarder implements Consumer {
    private final BaseForcedUsedPresenter presenter;

    public ThrowableForwarder(BaseForcedUsedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BaseForcedUsedPresenter.onMangaInfoError(this.presenter, (Throwable) o);
    }
}

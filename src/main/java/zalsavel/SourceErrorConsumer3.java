package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed source load for the captured item through onNewSourceError.
 */
final class SourceErrorConsumer3 implements Consumer {
    private final BaseForcedUsedPresenter presenter;
    private final MangaItem2 item;

    public SourceErrorConsumer3(BaseForcedUsedPresenter presenter, MangaItem2 item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void accept(Object o) {
        BaseForcedUsedPresenter.onNewSourceError(this.presenter, this.item, (Throwable) o);
    }
}

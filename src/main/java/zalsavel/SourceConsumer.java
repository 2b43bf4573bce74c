package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import io.reactivex.functions.Consumer;

/**
 * Reports each loaded MangaSource, together with the item captured at construction, through
 * applyNewSource.
 */
final class SourceConsumer implements Consumer {
    private final BaseForcedUsedPresenter presenter;
    private final MangaItem2 item;

    public SourceConsumer(BaseForcedUsedPresenter presenter, MangaItem2 item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void accept(Object o) {
        BaseForcedUsedPresenter.applyNewSource(this.presenter, this.item, (MangaSource) o);
    }
}

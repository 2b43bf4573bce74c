package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import io.reactivex.functions.Consumer;

/**
 * Pairs each emitted MangaSource with the item captured at construction and reports both through
 * showSource.
 */
final class SourceSelectionConsumer implements Consumer {
    private final BaseForcedUsedPresenter presenter;
    private final MangaItem2 source;

    public SourceSelectionConsumer(BaseForcedUsedPresenter presenter, MangaItem2 source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public final void accept(Object o) {
        BaseForcedUsedPresenter.showSource(this.presenter, this.source, (MangaSource) o);
    }
}

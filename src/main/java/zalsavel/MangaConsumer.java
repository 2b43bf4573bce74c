package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

/**
 * Hands each emitted Manga to the presenter's onMangaLoaded.
 */
final class MangaConsumer implements Consumer {
    private final BaseForcedUsedPresenter presenter;

    public MangaConsumer(BaseForcedUsedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        this.presenter.onMangaLoaded((Manga) o);
    }
}

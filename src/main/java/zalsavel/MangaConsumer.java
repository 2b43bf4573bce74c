/*
 * Success callback whose emitted value must be a Manga. Any other type throws ClassCastException
 * before openManga is reached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

/**
 * Hands each emitted Manga to BaseForcedUsedPresenter.openManga.
 */
final class MangaConsumer implements Consumer {
    /**
     * Presenter passed to the static openManga together with each emitted Manga.
     */
    private final BaseForcedUsedPresenter presenter;

    public MangaConsumer(BaseForcedUsedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BaseForcedUsedPresenter.openManga(this.presenter, (Manga) o);
    }
}

/*
 * Casts each emitted item to Manga and passes it to onMangaLoaded, together with the presenter,
 * index and label captured at construction, so the troubleshooter opens on the presenter's view; a
 * non-Manga item fails with a ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

public final class ChapterMangaConsumer implements Consumer {

    private final ChapterDownloadPresenter presenter;
    private final int index;
    private final String label;

    @Override
    public final void accept(Object manga) {
        ChapterDownloadPresenter.onMangaLoaded(this.presenter, this.index, this.label, (Manga) manga);
    }

    public ChapterMangaConsumer(ChapterDownloadPresenter presenter, int index, String label) {
        this.presenter = presenter;
        this.index = index;
        this.label = label;
    }

}

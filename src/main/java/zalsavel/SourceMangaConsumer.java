/*
 * Pairs a fixed position with each emitted Manga. accept passes the captured activity, that
 * position and the item to the static MainSourceActivity.openDownloadDetail.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceMangaConsumer implements Consumer {
    private final MainSourceActivity activity;
    /**
     * Set once, so every Manga this instance receives is reported with the same position.
     */
    private final int position;

    public SourceMangaConsumer(MainSourceActivity mainSourceActivity, int idx) {
        this.activity = mainSourceActivity;
        this.position = idx;
    }

    @Override
    public final void accept(Object o) {
        MainSourceActivity.openDownloadDetail(this.activity, this.position, (Manga) o);
    }
}

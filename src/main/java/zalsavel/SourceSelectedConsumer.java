/*
 * Forwards each emitted item, cast to MangaSource, with the captured activity to the static
 * MainSourceActivity.selectSourceAndReload. Items of any other type throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceSelectedConsumer implements Consumer {
    private final MainSourceActivity activity;

    @Override
    public final void accept(Object o) {
        MainSourceActivity.selectSourceAndReload(this.activity, (MangaSource) o);
    }

    public SourceSelectedConsumer(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}

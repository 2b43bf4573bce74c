/*
 * Forwards each emitted item, cast to MangaSource, with the captured activity to the static
 * MainSourceActivity.showSourceName. An item of any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceChangedConsumer implements Consumer {
    private final MainSourceActivity activity;

    @Override
    public final void accept(Object o) {
        MainSourceActivity.showSourceName(this.activity, (MangaSource) o);
    }

    public SourceChangedConsumer(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}

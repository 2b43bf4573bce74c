/*
 * Casts each received item to Throwable and hands it, with the activity captured at construction,
 * to the static MainSourceActivity.showAppTitleOnSourceListError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceLoadErrorConsumer2 implements Consumer {
    private final MainSourceActivity activity;

    @Override
    public final void accept(Object o) {
        MainSourceActivity.showAppTitleOnSourceListError(this.activity, (Throwable) o);
    }

    public SourceLoadErrorConsumer2(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}

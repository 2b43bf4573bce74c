/*
 * Forwards each item it receives, cast to Throwable, with the activity captured at construction to
 * the static MainSourceActivity.showAppTitleOnError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceFailureConsumer implements Consumer {
    private final MainSourceActivity activity;

    @Override
    public final void accept(Object o) {
        MainSourceActivity.showAppTitleOnError(this.activity, (Throwable) o);
    }

    public SourceFailureConsumer(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}

/*
 * Error consumer that casts each item to Throwable and passes it, with the captured activity, to
 * the static MainSourceActivity.showSourceError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

public final class SourceErrorConsumer2 implements Consumer {
    private final MainSourceActivity activity;

    @Override
    public final void accept(Object o) {
        MainSourceActivity.showSourceError(this.activity, (Throwable) o);
    }

    public SourceErrorConsumer2(MainSourceActivity activity) {
        this.activity = activity;
    }
}

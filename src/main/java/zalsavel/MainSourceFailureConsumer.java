/*
 * Stateless shared error consumer that hands each Throwable to MainSourceActivity.ignoreError; it
 * needs no activity instance, so the single INSTANCE is reused everywhere.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"unused", "Convert2Lambda", "RedundantCast"})
public final class MainSourceFailureConsumer implements Consumer<Throwable> {
    public static final MainSourceFailureConsumer INSTANCE = new MainSourceFailureConsumer();
    @Override
    public final void accept(Throwable it) {
        MainSourceActivity.ignoreError(it);
    }
}

/*
 * Stateless shared error consumer that sends each Throwable to
 * MainSourceActivity.logDownloadFailure; with no fields, its single INSTANCE can serve any number
 * of subscriptions.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"unused", "Convert2Lambda", "RedundantCast"})
public final class MainSourceErrorLogger implements Consumer<Throwable> {
    public static final MainSourceErrorLogger INSTANCE = new MainSourceErrorLogger();
    @Override
    public final void accept(Throwable error) {
        MainSourceActivity.logDownloadFailure(error);
    }
}

/*
 * Rx error consumer that passes each Throwable, along with the held activity, to the activity's
 * static refreshBadgeViewOnError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityThrowableConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityThrowableConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException first.
        MainActivity.refreshBadgeViewOnError(this.activity, (Throwable) value);
    }
}

/*
 * Rx error consumer that passes each Throwable, along with the held activity, to the activity's
 * static resetBadge.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityErrorConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable throws ClassCastException first.
        MainActivity.resetBadge(this.activity, (Throwable) value);
    }
}

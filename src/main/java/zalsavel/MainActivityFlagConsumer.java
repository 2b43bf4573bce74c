/*
 * Rx consumer that passes each Boolean, along with the held activity, to the activity's static
 * refreshBadgeView, with the cast checked before the call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityFlagConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityFlagConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Boolean value throws ClassCastException before refreshBadgeView runs.
        MainActivity.refreshBadgeView(this.activity, (Boolean) value);
    }
}

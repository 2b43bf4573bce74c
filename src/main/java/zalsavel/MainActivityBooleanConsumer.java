/*
 * Rx consumer that passes each Boolean, along with the held activity, to the activity's static
 * refreshBadge.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityBooleanConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityBooleanConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Boolean value throws ClassCastException before refreshBadge runs.
        MainActivity.refreshBadge(this.activity, (Boolean) value);
    }
}

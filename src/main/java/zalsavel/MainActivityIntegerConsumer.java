/*
 * Rx consumer that passes each Integer, along with the held activity, to the activity's static
 * updateBadge.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityIntegerConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityIntegerConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Integer value throws ClassCastException before updateBadge runs.
        MainActivity.updateBadge(this.activity, (Integer) value);
    }
}

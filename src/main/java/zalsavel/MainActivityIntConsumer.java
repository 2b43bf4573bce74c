/*
 * Rx consumer that unboxes each Integer delta and passes it, with the bound activity and
 * ToggleState, to MainActivity.applyRewardDelta; any non-Integer value causes a
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityIntConsumer implements Consumer {

    private final MainActivity activity;
    private final ToggleState settings;

    public MainActivityIntConsumer(MainActivity activity, ToggleState settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void accept(Object delta) {
        MainActivity.applyRewardDelta(activity, settings, (Integer) delta);
    }
}

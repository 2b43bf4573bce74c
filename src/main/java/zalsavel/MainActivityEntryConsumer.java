/*
 * Rx consumer that passes each emitted AbstractSource, along with the held activity, to the
 * activity's static updateSyncIcon.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityEntryConsumer implements Consumer {
    private final MainActivity activity;

    public MainActivityEntryConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // Any other type throws ClassCastException before updateSyncIcon runs.
        MainActivity.updateSyncIcon(this.activity, (AbstractSource) value);
    }
}

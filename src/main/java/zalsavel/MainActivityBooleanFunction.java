/*
 * Rx function that maps each Boolean to the result of the activity's static createGiftRequest,
 * called with the held activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Function;

public final class MainActivityBooleanFunction implements Function {
    private final MainActivity activity;

    public MainActivityBooleanFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object value) {
        // A non-Boolean value throws ClassCastException before createGiftRequest runs.
        return MainActivity.createGiftRequest(this.activity, (Boolean) value);
    }
}

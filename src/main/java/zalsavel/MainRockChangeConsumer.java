/*
 * Rx consumer that casts each value to RockChange and passes it, with the activity bound at
 * construction, to MainActivity.showSignUpReward.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainRockChangeConsumer implements Consumer {
    private final MainActivity activity;

    public MainRockChangeConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        MainActivity.showSignUpReward(activity, (RockChange) t);
    }
}

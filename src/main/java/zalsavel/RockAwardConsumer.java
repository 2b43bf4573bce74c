/*
 * Receives amounts as Number items and shows a reward through the captured MainActivity, using the
 * invitation award string and AdScene.INVITATION.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

final class RockAwardConsumer implements Consumer {
    private final MainActivity activity;

    @Override
    public final void accept(Object amount) {
        MainActivity mainActivity = activity;
        // Only positive amounts show anything. For example, 0 is ignored, while 3 shows a reward
        // of 3.
        if (((Number) amount).intValue() > 0) {
            mainActivity.showAdReward(((Number) amount).intValue(), R.string.rock_award_rock_from_invitation, AdScene.INVITATION);
        }
    }

    public RockAwardConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

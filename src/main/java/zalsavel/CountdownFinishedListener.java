/*
 * Countdown listener bound to one BackupHeaderHolder; when the promotion countdown view reports
 * that the countdown has finished, it calls BackupHeaderHolder.disableCheckItOut on that holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

public final class CountdownFinishedListener implements PromotionCountdownTextView.CountdownListener {
    private final BackupHeaderHolder holder;

    public CountdownFinishedListener(BackupHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCountdownFinished() {
        BackupHeaderHolder.disableCheckItOut(this.holder);
    }
}

/*
 * Wraps the static TroubleShooterActivity.onRemoveChaptersConfirmed call as a Runnable bound to
 * one activity, so it can be run later with no arguments.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

final public class ActivityRunnable2 implements Runnable {

    final private TroubleShooterActivity activity;

    public ActivityRunnable2(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        TroubleShooterActivity.onRemoveChaptersConfirmed(activity);
    }

}

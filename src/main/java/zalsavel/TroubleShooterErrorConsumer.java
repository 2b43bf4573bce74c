/*
 * Routes each error Throwable, with the activity captured at construction, to
 * TroubleShooterActivity.onManualPageError; one instance serves one activity, and a non-Throwable
 * item fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterErrorConsumer implements Consumer {
    @Override
    public final void accept(Object error) {
        TroubleShooterActivity.onManualPageError(this.activity, (Throwable) error);
    }

    public TroubleShooterErrorConsumer(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    private final TroubleShooterActivity activity;
}

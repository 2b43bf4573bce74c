/*
 * Passes each Throwable, with the activity held since construction, to
 * TroubleShooterActivity.onDownloadableChaptersError; the cast throws if the stream delivers
 * anything other than a Throwable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterLoadErrorConsumer implements Consumer {
    @Override
    public final void accept(Object error) {
        TroubleShooterActivity.onDownloadableChaptersError(this.activity, (Throwable) error);
    }

    public TroubleShooterLoadErrorConsumer(TroubleShooterActivity activity) {
        this.activity = activity;
    }


    private final TroubleShooterActivity activity;
}

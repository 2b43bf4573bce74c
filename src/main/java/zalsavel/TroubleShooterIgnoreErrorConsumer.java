/*
 * Shared stateless error Consumer that forwards each Throwable to
 * TroubleShooterActivity.onStartDownloadError; it holds no activity, so one static instance serves
 * every caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterIgnoreErrorConsumer implements Consumer {
    public static final TroubleShooterIgnoreErrorConsumer instance = new TroubleShooterIgnoreErrorConsumer();

    @Override
    public final void accept(Object error) {
        TroubleShooterActivity.onStartDownloadError((Throwable) error);
    }
}

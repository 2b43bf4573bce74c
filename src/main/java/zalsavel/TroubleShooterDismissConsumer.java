/*
 * Shared stateless Consumer that casts each item to DownloadUpdate and hands it to
 * TroubleShooterActivity.ignoreDownloadResult; an item of another type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterDismissConsumer implements Consumer {
    public static final TroubleShooterDismissConsumer instance = new TroubleShooterDismissConsumer();

    @Override
    public final void accept(Object update) {
        TroubleShooterActivity.ignoreDownloadResult((DownloadUpdate) update);
    }
}

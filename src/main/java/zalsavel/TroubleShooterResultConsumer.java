/*
 * Delivers each fetched HttpResponseData to TroubleShooterActivity.onManualPageFetched together
 * with the activity and the key this consumer was made with, so the response reaches the handler
 * paired with that key.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterResultConsumer implements Consumer {
    @Override
    public final void accept(Object data) {
        TroubleShooterActivity.onManualPageFetched(this.activity, this.key, (HttpResponseData) data);
    }

    public TroubleShooterResultConsumer(TroubleShooterActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    private final TroubleShooterActivity activity;
    private final String key;
}

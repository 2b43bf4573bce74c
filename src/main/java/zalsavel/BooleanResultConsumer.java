package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

/**
 * Forwards the emitted Boolean, with the stored activity, listener and flag, to
 * MangaAvailabilityDialogs.onLicenseStatusLoaded. An item that is not a Boolean throws ClassCastException.
 */
final class BooleanResultConsumer implements Consumer {
    private final Activity activity;

    private final MangaAvailabilityDialogs.DialogResultListener callback;

    private final int flag;

    public BooleanResultConsumer(Activity activity, MangaAvailabilityDialogs.DialogResultListener callback, int flag) {
        this.activity = activity;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        MangaAvailabilityDialogs.onLicenseStatusLoaded(this.activity, this.callback, this.flag, (Boolean) o);
    }
}

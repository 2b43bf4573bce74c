/*
 * RxJava error consumer that casts each error to Throwable and passes it to
 * BootstrapActivity.onRestrictModeError, along with the BootstrapActivity and the ViewerSettings
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapRetryErrorConsumer implements Consumer {
    private final BootstrapActivity activity;
    private final ViewerSettings session;

    public BootstrapRetryErrorConsumer(BootstrapActivity activity, ViewerSettings session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void accept(Object error) {
        BootstrapActivity.onRestrictModeError(this.activity, this.session, (Throwable) error);
    }
}

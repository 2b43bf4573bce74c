/*
 * RxJava error consumer bound to one BootstrapActivity that casts each error to Throwable and
 * reports it, together with the activity, to BootstrapActivity.onPostInstallationError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapThrowableConsumer implements Consumer {
    private final BootstrapActivity activity;

    public BootstrapThrowableConsumer(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object error) {
        BootstrapActivity.onPostInstallationError(this.activity, (Throwable) error);
    }
}

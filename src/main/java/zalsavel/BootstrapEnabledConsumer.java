/*
 * RxJava consumer bound to one BootstrapActivity that casts each emission to Boolean and reports
 * it, together with that activity, to BootstrapActivity.onPostInstallationDone.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapEnabledConsumer implements Consumer {
    private final BootstrapActivity activity;

    public BootstrapEnabledConsumer(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BootstrapActivity.onPostInstallationDone(this.activity, (Boolean) obj);
    }
}

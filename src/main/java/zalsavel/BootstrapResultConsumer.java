/*
 * RxJava consumer bound to one BootstrapActivity that casts each emission to Boolean and hands it,
 * together with the activity, to BootstrapActivity.onCheckAppConfigDone.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapResultConsumer implements Consumer {
    private final BootstrapActivity activity;

    public BootstrapResultConsumer(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BootstrapActivity.onCheckAppConfigDone(this.activity, (Boolean) obj);
    }
}

/*
 * RxJava consumer bound to one BootstrapActivity that casts each emission to Boolean and passes
 * it, together with the activity, to BootstrapActivity.onRestrictModeChecked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapToggleConsumer implements Consumer {
    private final BootstrapActivity activity;

    public BootstrapToggleConsumer(BootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BootstrapActivity.onRestrictModeChecked(this.activity, (Boolean) obj);
    }
}

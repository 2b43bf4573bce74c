/*
 * Shared stateless error consumer that passes each failure to RecentFragment.logSyncError; one
 * instance serves every subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

public final class RecentErrorConsumer implements Consumer {
    public static final RecentErrorConsumer INSTANCE = new RecentErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        RecentFragment.logSyncError((Throwable) throwable);
    }
}

/*
 * Shared stateless error consumer that hands each failure to RecentFragment.logPromotionError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

public final class RecentLoadErrorConsumer implements Consumer {
    public static final RecentLoadErrorConsumer INSTANCE = new RecentLoadErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        RecentFragment.logPromotionError((Throwable) throwable);
    }
}

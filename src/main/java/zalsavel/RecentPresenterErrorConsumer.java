/*
 * Shared stateless error consumer that forwards each failure to RecentPresenter.onRemoveError; one
 * instance serves every subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentPresenterErrorConsumer implements Consumer {
    public static final RecentPresenterErrorConsumer INSTANCE = new RecentPresenterErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        RecentPresenter.onRemoveError((Throwable) throwable);
    }
}

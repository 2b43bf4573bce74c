/*
 * Rx error consumer bound to one EditRecentPresenter; it casts each value to Throwable and passes
 * it to that presenter's onDeleteError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentDeleteErrorConsumer implements Consumer {
    private final EditRecentPresenter presenter;

    public RecentDeleteErrorConsumer(EditRecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        this.presenter.onDeleteError((Throwable) t);
    }
}

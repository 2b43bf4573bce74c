/*
 * Shared stateless consumer that forwards each emitted value to RecentPresenter.onRecentRemoved; a
 * value that is not a Boolean throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentPresenterToggleConsumer implements Consumer {
    public static final RecentPresenterToggleConsumer INSTANCE = new RecentPresenterToggleConsumer();

    @Override
    public final void accept(Object isRecentRemoved) {
        RecentPresenter.onRecentRemoved((Boolean) isRecentRemoved);
    }
}

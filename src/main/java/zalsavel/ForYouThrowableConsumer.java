package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Consumer;

/**
 * Error callback that routes any Throwable to the fragment's onPopularThisWeekError; a value that is not a
 * Throwable fails the cast.
 */
public final class ForYouThrowableConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouThrowableConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onPopularThisWeekError(this.fragment, (Throwable) o);
    }
}

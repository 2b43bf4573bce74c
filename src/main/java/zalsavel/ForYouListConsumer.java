package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Callback that passes each emitted List to onPopularThisWeekLoaded; a value that is not a List fails the
 * cast.
 */
public final class ForYouListConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouListConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onPopularThisWeekLoaded(this.fragment, (List) o);
    }
}

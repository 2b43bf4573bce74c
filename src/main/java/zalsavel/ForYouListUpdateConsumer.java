package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Callback that passes each emitted List to onHotUpdatesLoaded on the fragment captured at
 * construction.
 */
public final class ForYouListUpdateConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouListUpdateConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onHotUpdatesLoaded(this.fragment, (List) o);
    }
}

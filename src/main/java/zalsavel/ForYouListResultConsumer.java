package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Callback that passes each emitted List to onReadRightNowLoaded on the fragment given at construction.
 */
public final class ForYouListResultConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouListResultConsumer(BaseForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseForYouFragment.onReadRightNowLoaded(this.fragment, (List) o);
    }
}

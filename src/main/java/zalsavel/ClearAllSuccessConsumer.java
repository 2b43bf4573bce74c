/*
 * Rx consumer bound to one NewsFragment; it casts each value to Boolean and passes it, with that
 * fragment, to the static NewsFragment.onClearAllSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class ClearAllSuccessConsumer implements Consumer {
    private final NewsFragment fragment;

    public ClearAllSuccessConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        NewsFragment.onClearAllSuccess(this.fragment, (Boolean) t);
    }
}

/*
 * Error callback bound to one BaseSourceListFragment: it casts the error to Throwable and passes
 * the fragment and the error to the static onRefreshFailed handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;
import io.reactivex.functions.Consumer;

public final class SourceErrorConsumer implements Consumer {
    private final BaseSourceListFragment fragment;

    public SourceErrorConsumer(BaseSourceListFragment baseSourceListFragment) {
        this.fragment = baseSourceListFragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseSourceListFragment.onRefreshFailed(this.fragment, (Throwable) obj);
    }
}

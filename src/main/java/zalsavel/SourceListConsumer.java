/*
 * Success callback bound to one BaseSourceListFragment: it casts the emitted value to a raw List
 * and passes the fragment and the list to onRefreshSourcesLoaded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class SourceListConsumer implements Consumer {
    private final BaseSourceListFragment fragment;

    public SourceListConsumer(BaseSourceListFragment baseSourceListFragment) {
        this.fragment = baseSourceListFragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseSourceListFragment.onRefreshSourcesLoaded(this.fragment, (List) obj);
    }
}

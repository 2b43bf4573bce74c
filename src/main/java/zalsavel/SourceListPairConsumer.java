/*
 * An RxJava consumer that casts each emitted value to a support Pair and passes it, with the held
 * fragment, to BaseSourceListFragment.onSourcesLoaded.
 */
package zalsavel;

import android.support.v4.util.Pair;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;
import io.reactivex.functions.Consumer;

public final class SourceListPairConsumer implements Consumer {
    private final BaseSourceListFragment fragment;

    public SourceListPairConsumer(BaseSourceListFragment baseSourceListFragment) {
        this.fragment = baseSourceListFragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseSourceListFragment.onSourcesLoaded(this.fragment, (Pair) obj);
    }
}

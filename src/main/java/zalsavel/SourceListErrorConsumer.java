/*
 * An RxJava consumer that casts each received object to Throwable and hands it to
 * BaseSourceListFragment.onLoadFailed with the fragment given at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;
import io.reactivex.functions.Consumer;

public final class SourceListErrorConsumer implements Consumer {
    private final BaseSourceListFragment fragment;

    public SourceListErrorConsumer(BaseSourceListFragment baseSourceListFragment) {
        this.fragment = baseSourceListFragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseSourceListFragment.onLoadFailed(this.fragment, (Throwable) obj);
    }
}

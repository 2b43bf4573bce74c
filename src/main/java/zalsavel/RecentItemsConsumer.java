/*
 * Passes each emitted value to RecentFragment.onSyncRefresh with the captured fragment; a value
 * that is not an AbstractSource fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

public final class RecentItemsConsumer implements Consumer {
    private final RecentFragment fragment;

    public RecentItemsConsumer(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object items) {
        RecentFragment.onSyncRefresh(this.fragment, (AbstractSource) items);
    }
}

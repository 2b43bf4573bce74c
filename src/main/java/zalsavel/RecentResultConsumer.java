/*
 * Forwards every emitted value, without a cast, to RecentFragment.onPromotionEvent along with the
 * fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

public final class RecentResultConsumer implements Consumer {
    private final RecentFragment fragment;

    public RecentResultConsumer(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        RecentFragment.onPromotionEvent(this.fragment, result);
    }
}

/*
 * Passes the two values of the slot check's Pair to the data source's onItemMoved, first then
 * second; both must be non-null Integers or unboxing throws.
 */
package zalsavel;

import android.support.v4.util.Pair;
import io.reactivex.functions.Consumer;

final class SlotRangeConsumer implements Consumer {
    private final DownloadListPresenter presenter;

    public SlotRangeConsumer(DownloadListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object _pair) {
        Pair pair = (Pair) _pair;
        ((DownloadItemMoveListener) presenter.dataSource).onItemMoved(((Integer) pair.first).intValue(), ((Integer) pair.second).intValue());
    }
}

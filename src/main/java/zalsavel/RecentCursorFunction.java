/*
 * Mapping function for a cursor stream that turns each Cursor into a recent entry through
 * RecentPresenter.createRecentItem, passing the presenter captured at construction.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Function;

public final class RecentCursorFunction implements Function {
    private final RecentPresenter presenter;

    public RecentCursorFunction(RecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object c) {
        return RecentPresenter.createRecentItem(this.presenter, (Cursor) c);
    }
}

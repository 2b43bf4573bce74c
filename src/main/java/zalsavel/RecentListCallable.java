/*
 * Defers RecentPresenter.buildHeaderItems for the stored presenter and list until call runs, then
 * returns its result unchanged; unchecked exceptions from it reach the caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

import java.util.List;
import java.util.concurrent.Callable;

public final class RecentListCallable implements Callable {
	private final RecentPresenter presenter;
	private final List items;

	public RecentListCallable(RecentPresenter presenter, List items) {
		this.presenter = presenter;
		this.items = items;
	}

	@Override
	public final Object call() {
		return RecentPresenter.buildHeaderItems(presenter, items);
	}
}

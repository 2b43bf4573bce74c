/*
 * RxJava Consumer that hands each error, with the stored presenter, to
 * RecentPresenter.onLoadError; the value must be a Throwable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentErrorConsumer2 implements Consumer {
	private final RecentPresenter presenter;

	public RecentErrorConsumer2(RecentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object t) {
		RecentPresenter.onLoadError(presenter, (Throwable) t);
	}
}

/*
 * RxJava Consumer that passes each emitted Boolean, with the stored presenter, to
 * RecentPresenter.onRemoveSuccess; a non-Boolean value fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;
import io.reactivex.functions.Consumer;

public final class RecentBooleanConsumer implements Consumer {
	private final RecentPresenter presenter;

	public RecentBooleanConsumer(RecentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object t) {
		RecentPresenter.onRemoveSuccess(presenter, (Boolean) t);
	}
}

package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Forwards each error to the owning presenter's showError.
 */
final class ErrorForwarder implements Consumer {
	public ErrorForwarder(SelectedUpdatesPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object o) {
		SelectedUpdatesPresenter.showError(owner, (Throwable) o);
	}

	private final SelectedUpdatesPresenter owner;
}

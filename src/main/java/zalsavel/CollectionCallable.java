package zalsavel;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Defers resetMangas on the captured collection until call runs; its exceptions propagate to the
 * caller.
 */
final class CollectionCallable implements Callable {
	public CollectionCallable(Collection collection) {
		this.collection = collection;
	}

	@Override
	public final Object call() throws Exception {
		return SelectedUpdatesPresenter.resetMangas(collection);
	}

	private final Collection collection;
}

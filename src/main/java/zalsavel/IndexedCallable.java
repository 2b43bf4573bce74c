package zalsavel;

import java.util.concurrent.Callable;

/**
 * Defers target.fetchPageList(firstIndex, secondIndex) until call(), so an executor decides when and
 * where it runs.
 */
final class IndexedCallable implements Callable {
	private final PageListLoader target;
	private final int firstIndex;
	private final int secondIndex;

	public IndexedCallable(PageListLoader target, int firstIndex, int secondIndex) {
		super();
		this.target = target;
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
	}

	@Override
	public final Object call() throws Exception {
		return this.target.fetchPageList(this.firstIndex, this.secondIndex);
	}
}

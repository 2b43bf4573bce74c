package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps each emitted Cursor through the owning presenter's access$4900.
 */
final class CursorItemMapper2 implements Function {
	public CursorItemMapper2(SelectedUpdatesPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object o) {
		return SelectedUpdatesPresenter.access$4900(owner, (Cursor) o);
	}

	private final SelectedUpdatesPresenter owner;
}

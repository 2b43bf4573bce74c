package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps each emitted Cursor through the owning presenter's toChapterList.
 */
final class CursorItemMapper2 implements Function {
	public CursorItemMapper2(SelectedUpdatesPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object o) {
		return SelectedUpdatesPresenter.toChapterList(owner, (Cursor) o);
	}

	private final SelectedUpdatesPresenter owner;
}

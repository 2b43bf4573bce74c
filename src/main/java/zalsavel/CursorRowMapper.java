/*
 * Adapts an RxJava map step: each emitted Cursor is handed, with the stored presenter, to
 * GroupedBySourceSortPresenter.mapCursorOrEmpty, whose result is emitted.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * Maps each emitted Cursor through the owner's mapCursorOrEmpty.
 */
final class CursorRowMapper implements Function {
	public CursorRowMapper(GroupedBySourceSortPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object o) {
		return GroupedBySourceSortPresenter.mapCursorOrEmpty(owner, (Cursor) o);
	}

	private final GroupedBySourceSortPresenter owner;
}

/*
 * RxJava Function turning each emitted Cursor into a ChapterListResponse through
 * RecentCursorPresenter.toChapterList for the stored presenter.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class RecentCursorMapper2 implements Function {
	private final RecentCursorPresenter owner;

	public RecentCursorMapper2(RecentCursorPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object t) {
		return RecentCursorPresenter.toChapterList(owner, (Cursor) t);
	}
}

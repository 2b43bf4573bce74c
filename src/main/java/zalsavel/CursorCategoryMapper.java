/*
 * flatMap step for BaseForcedUsedPresenter.onItemRemoved. It closes the finished cursor if it is
 * still open, without reading it, and returns loadSource(71) from the source repository for
 * flattening.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorCategoryMapper implements Function {
    private final BaseForcedUsedPresenter presenter;

    public CursorCategoryMapper(BaseForcedUsedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object cursor) {
        if (((Cursor) cursor) != null && !((Cursor) cursor).isClosed()) {
            ((Cursor) cursor).close();
        }
        return presenter.sourceRepository.loadSource(71);
    }
}

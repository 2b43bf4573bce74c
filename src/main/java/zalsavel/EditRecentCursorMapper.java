/*
 * Rx mapping function tied to one EditRecentPresenter; it casts each input to a Cursor and returns
 * whatever EditRecentPresenter.wrapCursor builds from that presenter and cursor.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Function;

public final class EditRecentCursorMapper implements Function {
    private final EditRecentPresenter presenter;

    public EditRecentCursorMapper(EditRecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object cursor) {
        return EditRecentPresenter.wrapCursor(this.presenter, (Cursor) cursor);
    }
}

/*
 * Maps each Cursor item to the result of MainSourceActivity.loadMangaListFromCursor for the
 * captured activity, and that result becomes the next item downstream. Items that are not a Cursor
 * fail the cast.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;
import io.reactivex.functions.Function;

public final class SourceCursorMapper implements Function {
    private final MainSourceActivity activity;

    @Override
    public final Object apply(Object o) {
        return MainSourceActivity.loadMangaListFromCursor(this.activity, (Cursor) o);
    }

    public SourceCursorMapper(MainSourceActivity mainSourceActivity) {
        this.activity = mainSourceActivity;
    }
}

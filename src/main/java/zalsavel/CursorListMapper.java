/*
 * Stateless singleton map step for fetchExtras that hands each cursor to
 * MangaSourcePresenter.loadItems, which builds section entries and closes it.
 */
package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

final class CursorListMapper implements Function {
    public static final CursorListMapper INSTANCE = new CursorListMapper();

    @Override
    public final Object apply(Object cursor) throws Exception {
        return MangaSourcePresenter.loadItems(((Cursor) cursor));
    }
}

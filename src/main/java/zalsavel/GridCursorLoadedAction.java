package zalsavel;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded cursor to the old grid screen.
 */
public final class GridCursorLoadedAction implements Consumer<android.database.Cursor> {
    private final BaseMangaGridFragment fragment;

    public GridCursorLoadedAction(BaseMangaGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(android.database.Cursor value) {
        fragment.onCursorLoaded(value);
    }
}

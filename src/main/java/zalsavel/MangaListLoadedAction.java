package zalsavel;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded cursor to the old list screen.
 */
public final class MangaListLoadedAction implements Consumer<android.database.Cursor> {
    private final BaseMangaListFragment fragment;

    public MangaListLoadedAction(BaseMangaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(android.database.Cursor value) {
        fragment.onCursorLoaded(value);
    }
}

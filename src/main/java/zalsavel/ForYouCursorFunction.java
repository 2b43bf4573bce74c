package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import io.reactivex.functions.Function;

/**
 * Maps a Cursor to a section through cursorToStrips, using the position fixed at
 * construction.
 */
public final class ForYouCursorFunction implements Function {
    private final BaseForYouFragment fragment;
    private final int position;

    public ForYouCursorFunction(BaseForYouFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object apply(Object o) {
        return BaseForYouFragment.cursorToStrips(this.fragment, this.position, (Cursor) o);
    }
}

package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Function;
import java.util.List;

public final class ForYouListMapper implements Function {
    private final BaseForYouFragment fragment;

    /**
     * Maps a List through toStrips for the captured fragment; the result becomes the next item
     * downstream.
     */
    @Override
    public final Object apply(Object o) {
        return BaseForYouFragment.toStrips(this.fragment, (List) o);
    }

    public ForYouListMapper(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}

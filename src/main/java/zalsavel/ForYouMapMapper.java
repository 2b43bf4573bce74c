/*
 * Turns each LinkedHashMap item into whatever the static mapToListings returns for the captured
 * fragment. That value becomes the next item downstream, and an item of any other type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import io.reactivex.functions.Function;
import java.util.LinkedHashMap;

public final class ForYouMapMapper implements Function {
    private final BaseForYouFragment fragment;

    @Override
    public final Object apply(Object o) {
        return BaseForYouFragment.mapToListings(this.fragment, (LinkedHashMap) o);
    }

    public ForYouMapMapper(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }
}

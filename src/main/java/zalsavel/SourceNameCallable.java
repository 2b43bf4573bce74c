/*
 * Callable bound to one fragment and one country string; each call returns whatever
 * BaseSourceListFragment.loadSourcesForCountry yields for that pair.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;

import java.util.concurrent.Callable;

public final class SourceNameCallable implements Callable {
    private final BaseSourceListFragment fragment;
    private final String country;

    public SourceNameCallable(BaseSourceListFragment baseSourceListFragment, String country) {
        this.fragment = baseSourceListFragment;
        this.country = country;
    }

    @Override
    public final Object call() {
        return BaseSourceListFragment.loadSourcesForCountry(this.fragment, this.country);
    }
}

/*
 * A deferred task that builds the source list items by passing the captured map and list to
 * BaseSourceListFragment.buildSourceItems. The work runs on whichever thread invokes call().
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.select_source.BaseSourceListFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SourceListCallable implements Callable {
    private final Map sourceMap;
    private final List sources;

    public SourceListCallable(Map map, List list) {
        this.sourceMap = map;
        this.sources = list;
    }

    @Override
    public final Object call() {
        return BaseSourceListFragment.buildSourceItems(this.sourceMap, this.sources);
    }
}

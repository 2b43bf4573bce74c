/*
 * Callable that builds per-source headers, run synchronously by SummaryMapper through
 * fromCallable.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SourceGroupCallable implements Callable {
    private final List items;

    @Override
    public final Object call() {
        List items = this.items;
        List list = new ArrayList();

        // Groups only a non-empty list while the downloaded-group-by-sources setting is on;
        // otherwise it returns a new empty list, which SummaryMapper treats as no grouping.
        Object result = items != null && items.size() != 0 &&
                AppComponentHolder.instance.appInjector.getRecordMarkerJ().getBoolean("downloaded-group-by-sources")
                ? SourceGrouper.groupBySource(items) : list;

        return result;
    }

    public SourceGroupCallable(List items) {
        this.items = items;
    }
}

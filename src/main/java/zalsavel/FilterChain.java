package zalsavel;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FilterChain<E> {
    CopyOnWriteArrayList<Filter<E>> filters = new CopyOnWriteArrayList<>();

    /**
     * Filters run in list order. The first DENY or ACCEPT wins, and NEUTRAL moves on. An empty or
     * all-neutral chain yields NEUTRAL. The iterator sees a snapshot of the list.
     */
    public final FilterResult evaluate(E object) {
        FilterResult filterResult;
        Iterator<Filter<E>> it = filters.iterator();
        while (it.hasNext()) {
            filterResult = it.next().apply();
            if (filterResult != FilterResult.DENY) {
                if (filterResult == FilterResult.ACCEPT) {
                    return filterResult;
                }
            } else {
                return filterResult;
            }
        }
        filterResult = FilterResult.NEUTRAL;
        return filterResult;
    }
}

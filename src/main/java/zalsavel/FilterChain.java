/*
 * Runs a list of logback filters in order to reach one verdict for an event.
 */
package zalsavel;

import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FilterChain<E> {
    CopyOnWriteArrayList<Filter<E>> filters = new CopyOnWriteArrayList<>();

    public final FilterReply evaluate(E object) {
        FilterReply filterResult;
        Iterator<Filter<E>> it = filters.iterator();
        while (it.hasNext()) {
            // The first DENY or ACCEPT ends the scan; NEUTRAL moves on to the next filter, and an
            // empty or all-neutral list yields NEUTRAL.
            filterResult = it.next().decide(object);
            if (filterResult != FilterReply.DENY) {
                if (filterResult == FilterReply.ACCEPT) {
                    return filterResult;
                }
            } else {
                return filterResult;
            }
        }
        filterResult = FilterReply.NEUTRAL;
        return filterResult;
    }
}

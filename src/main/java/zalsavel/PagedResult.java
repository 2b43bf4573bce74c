/*
 * One batch of alert messages with paging flags and a timestamp.
 */
package zalsavel;

import java.util.List;

public final class PagedResult {
    public List<AlertMessage> pages;
    public boolean hasMore;
    public long timestamp;
    public boolean finished;
}

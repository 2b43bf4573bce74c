package zalsavel;

import java.util.Comparator;

/**
 * Orders the reader's bound page holders by their layout position, top to bottom.
 */
public final class PageAdapterComparator implements Comparator<PageAdapter.PageViewHolder> {
    @Override
    public int compare(PageAdapter.PageViewHolder a, PageAdapter.PageViewHolder b) {
        return Integer.compare(a.getLayoutPosition(), b.getLayoutPosition());
    }
}

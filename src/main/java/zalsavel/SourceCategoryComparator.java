/*
 * Shared stateless Comparator that orders SourceCategoryMap values by delegating to
 * SearchFragment.compareCategories. Any other argument type throws ClassCastException at the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.screens_v3.search.SearchFragment;

import java.util.Comparator;

public final class SourceCategoryComparator implements Comparator {
    public static final SourceCategoryComparator instance = new SourceCategoryComparator();

    @Override
    public final int compare(Object first, Object second) {
        return SearchFragment.compareCategories((SourceCategoryMap) first, (SourceCategoryMap) second);
    }
}

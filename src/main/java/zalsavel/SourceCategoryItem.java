/*
 * Mutable holder pairing a SourceCategoryMap with a position that starts at 0. toString returns
 * the map's category name, so any display that calls toString shows that name.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

public final class SourceCategoryItem {
    public int position;
    public SourceCategoryMap sourceCategoryMap;

    public SourceCategoryItem(SourceCategoryMap sourceCategoryMap) {
        this.sourceCategoryMap = sourceCategoryMap;
        this.position = 0;
    }

    @Override
    public final String toString() {
        return this.sourceCategoryMap.getCategoryName();
    }
}

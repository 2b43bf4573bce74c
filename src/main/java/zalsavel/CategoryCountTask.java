/*
 * Copies per-category counts from the shared CategoryFilterManager onto rows of SourceCategoryItem
 * that were already built, storing each count in the item's position field. The counts pass
 * through the manager's blacklist filter first, so blacklisted categories of the current source
 * can arrive as -1 and matching items then get -1. The call returns true once the loops finish.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CategoryCountTask implements Callable<Boolean> {
  private final List groups;

  public CategoryCountTask(List groups) {
    this.groups = groups;
  }

  @Override
  public final Boolean call() {
    List groups = this.groups;
    CategoryFilterManager manager = CategoryFilterManager.getInstance();
    // A null result leaves every item unchanged.
    Map<SourceCategoryMap, Integer> counts = manager.filterBlacklistedCategories(manager.categoryCounts);
    if (counts != null) {
      for (SourceCategoryMap category : counts.keySet()) {
        int count = counts.get(category).intValue();
        int categoryId = category.getCategoryId();
        int groupCount = groups.size();
        for (int i = 0; i < groupCount; i++) {
          List group = (List) groups.get(i);
          int groupSize = group.size();
          for (int j = 0; j < groupSize; j++) {
            SourceCategoryItem item = (SourceCategoryItem) group.get(j);
            // Every item with the category's id is updated, so a category that appears in several
            // rows gets the same count in each.
            if (item.sourceCategoryMap.getCategoryId() == categoryId) {
              item.position = count;
            }
          }
        }
      }
    }

    return Boolean.TRUE;
  }
}

/*
 * Holds process-wide state for category filtering. A lazily created singleton keeps the current
 * manga source, a public counts map that this class never assigns itself, and a preference store
 * taken from the app injector; a static sort order sits beside it. filterBlacklistedCategories
 * reads a server blacklist config and, when a source category map is available, returns a copy of
 * the counts with the blacklisted categories set to -1. The non-zero helpers read the same
 * categoryCounts field, and setSource mirrors the source id into preferences under "manga-source".
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CategoryFilterManager {
  /**
   * Static, so it is shared no matter which instance is used; 0 means no sort order, as
   * hasSortOrder and resetSortOrder show.
   */
  private static int sortOrder = 0;
  private static volatile CategoryFilterManager instance;
  public static final List<Integer> SORT_MODES = Arrays.asList(0, 2, 3);
  private static final Object LOCK = new Object();
  public Map<SourceCategoryMap, Integer> categoryCounts;
  private MangaSource source;
  public RecordMarkerH prefs;

  /**
   * Synchronized on the class, so two threads cannot each create an instance.
   */
  public static synchronized CategoryFilterManager getInstance() {
    if (instance == null) {
      instance = new CategoryFilterManager();
    }

    return instance;
  }

  private CategoryFilterManager() {
    // Preferences are fetched once here, so AppComponentHolder must already hold its injector
    // before the first getInstance call.
    prefs = AppComponentHolder.instance.appInjector.getRecordMarkerH();
  }

  public static boolean isSpecialSource(int sourceId) {
    return sourceId == 71;
  }

  public final void setSource(MangaSource source) {
    this.source = source;
    // A null source is stored as id 0 rather than removing the key.
    if(source == null) {
      this.prefs.putInt("manga-source", 0);
    } else {
      int id = source.getId();
      this.prefs.putInt("manga-source", id);
    }

  }

  public static int getSortOrder() {
    return sortOrder;
  }

  public static void setSortOrder(int order) {
    sortOrder = order;
  }

  public static boolean hasSortOrder() {
    return sortOrder != 0;
  }

  public static void resetSortOrder() {
    sortOrder = 0;
  }

  // marks every blacklisted category of the current source with -1
  public Map<SourceCategoryMap, Integer> filterBlacklistedCategories(Map<SourceCategoryMap, Integer> counts) {
    // Expects getObject to return a config; when its id array is null or empty, the counts come
    // back unchanged, and that includes null.
    CategoryConfig config = (CategoryConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class);
    int[] blacklistedIds = config.contentBlacklistCategories;
    if(blacklistedIds != null && blacklistedIds.length != 0) {
      // Without a usable category map, the default source is fetched synchronously through
      // blockingFirst, which blocks the calling thread and replaces the cached source. Any failure
      // returns the counts as they are.
      if(this.source == null || this.source.getCategoryMap() == null) {
        try {
          this.source = (MangaSource) AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getDefaultSource().blockingFirst();
        } catch (Exception e) {
          return counts;
        }
      }

      if(this.source != null && this.source.getCategoryMap() != null) {
        Set<Integer> ids = new HashSet<>();
        for (int id : blacklistedIds) {
          ids.add(id);
        }

        // Works on a copy, so a caller's map such as categoryCounts is not modified.
        Map<SourceCategoryMap, Integer> filtered = new HashMap<>();
        if(counts != null) {
          filtered.putAll(counts);
        }

        // Blacklisted categories are added with -1 even when the input lacks them. Example: with
        // blacklist [5], counts {A(id 3)=4} and a source map holding A and B(id 5), the result
        // also contains B=-1.
        for (SourceCategoryMap category : this.source.getCategoryMap()) {
          if(ids.contains(category.getCategoryId())) {
            filtered.put(category, -1);
          }
        }
        counts = filtered;
      }
    }

    return counts;
  }

  /**
   * Returns true as soon as one value differs from 0, and -1 counts too. A null or empty map gives
   * false.
   */
  public final boolean hasNonZeroCounts() {
    if(this.categoryCounts != null) {
      Iterator<Integer> iterator = this.categoryCounts.values().iterator();

      do {
        if(!iterator.hasNext()) {
          return false;
        }
      } while(iterator.next().intValue() == 0);

      return true;
    } else {
      return false;
    }
  }

  /**
   * Null stays null, so callers can tell missing counts apart from an absence of non-zero counts;
   * -1 entries are kept.
   */
  public final Map<SourceCategoryMap, Integer> getNonZeroCounts() {
    Map<SourceCategoryMap, Integer> result;
    if(this.categoryCounts == null) {
      result = null;
    } else {
      result = new HashMap<>();
      for (SourceCategoryMap category : this.categoryCounts.keySet()) {
        int count = this.categoryCounts.get(category).intValue();
        if(count != 0) {
          result.put(category, count);
        }
      }
    }

    return result;
  }

  // a stored value of 1 is reset to 0 and reported as 0
  public final int consumeFavoritesSort() {
    int result = 0;
    // Any other stored value, 0 included, is returned as it is and the preference is left
    // untouched.
    int stored = this.prefs.getInt("favorites-sort-by");
    if(stored == 1) {
      this.prefs.putInt("favorites-sort-by", 0);
    } else {
      result = stored;
    }

    return result;
  }
}

/*
 * Orders RecentManga items by delegating to compareRecentMangas; it holds no state, so the single
 * shared INSTANCE can be reused.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.Comparator;

final class RecentMangaComparator implements Comparator {
    public static final RecentMangaComparator INSTANCE = new RecentMangaComparator();

    public RecentMangaComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Elements that are not RecentManga throw ClassCastException during a sort.
        return RecentRepositoryImpl.compareRecentMangas((RecentManga) first, (RecentManga) second);
    }
}

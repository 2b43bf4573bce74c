/*
 * A callback for RecentManga entries: whole lists when changed or loaded, and a single entry when
 * one is added.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.List;

public interface RecentMangaListener {
    void onRecentsChanged(List<RecentManga> recents);
    void onRecentAdded(RecentManga recent);
    void onRecentsLoaded(List<RecentManga> recents);
}

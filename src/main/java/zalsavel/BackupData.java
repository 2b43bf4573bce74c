package zalsavel;

import java.util.List;

/**
 * A user-data backup as stored in JSON: recent history, favorites and the two settings parts.
 */
public final class BackupData {
    public List<RecentMangaEntry> recent;
    public List<FavoriteSyncRecord> favorites;
    public CommonSettings commonSettings;
    public AndroidSettings androidSettings;
}

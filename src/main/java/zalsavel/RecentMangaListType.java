/*
 * Gson type token for List<RecentRecord>, used by SyncState for its recents list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecentMangaListType extends TypeToken<List<RecentRecord>> {}

/*
 * Keeps search state in preferences through PrefUtils: the chosen source ids as a comma-separated
 * string, up to five recent queries joined with ;;, and the last query under its own key. The
 * source ids are parsed once and cached in the singleton, while the recent list is read and
 * rewritten in full on each change.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchHistory {
    public static String SOURCES_PREF_KEY = "searching-sources";
    private static SearchHistory instance;
    private static String LAST_SEARCH_KEY = "recent-search-last-text";
    private static String RECENT_SEARCH_KEY = "recent-search-text";
    public int[] sourceIds;

    public static SearchHistory getInstance() {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    public final int[] getSourceIds() {
        // Only a non-empty preference is cached; when it is empty, null is returned and the
        // preference is read again on the next call. Example: "3,7,12" becomes {3, 7, 12}, and a
        // non-numeric part throws NumberFormatException.
        if (this.sourceIds == null) {
            String string = PrefUtils.getString(SOURCES_PREF_KEY, "");
            boolean z = string == null || "".equals(string);
            if (z) {
                return null;
            }
            String[] split = string.split(",");
            int[] ids = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                ids[i] = Integer.valueOf(split[i]).intValue();
            }
            this.sourceIds = ids;
        }
        return this.sourceIds;
    }

    public static List<String> getRecentSearches() {
        List<String> arrayList;
        String string = PrefUtils.getString(RECENT_SEARCH_KEY, "");
        // An empty or missing value gives an empty list; either way a new ArrayList is returned,
        // so callers may edit it.
        if (TextUtils.isEmpty(string)) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList(Arrays.asList(string.split(";;")));
        }
        return arrayList;
    }

    public static void saveRecentSearches(List<String> list) {
        // A null or empty list stores an empty string, which getRecentSearches reads back as an
        // empty list.
        if (list == null || list.size() == 0) {
            PrefUtils.putString(RECENT_SEARCH_KEY, "");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder((String) list.get(0));
        for (int i = 1; i < list.size(); i++) {
            stringBuilder.append(";;").append((String) list.get(i));
        }
        PrefUtils.putString(RECENT_SEARCH_KEY, stringBuilder.toString());
    }

    public final void addRecentSearch(String query) {
        String lastSearch = PrefUtils.getString(LAST_SEARCH_KEY, (String) null);
        // A query equal to the stored last query changes nothing, even if the list has been edited
        // since.
        if (lastSearch == null || !lastSearch.equals(query)) {
            PrefUtils.putString(LAST_SEARCH_KEY, query);
            List recentSearches = getRecentSearches();
            // Removing an earlier copy first moves the query to the front instead of duplicating
            // it.
            recentSearches.remove(query);
            recentSearches.add(0, query);
            // Trims from the end down to five entries. Example: [a,b,c,d,e] plus f gives
            // [f,a,b,c,d,e], and removing index 5 leaves [f,a,b,c,d].
            for (int size = recentSearches.size() - 1; size >= 5; size--) {
                recentSearches.remove(size);
            }
            saveRecentSearches(recentSearches);
        }
    }
}

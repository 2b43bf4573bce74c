/*
 * An update callback with two overloads, one taking a String and one taking a Manga; the Boolean
 * and the first List swap places between them.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public interface MangaUpdateListener {
    void onMangaUpdated(String name, Boolean mid, List<String> search, List<Integer> arglist);
    void onMangaUpdated(Manga group, List<String> search, Boolean mid, List<Integer> arglist);
}

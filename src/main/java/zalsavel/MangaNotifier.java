/*
 * Contract for two notifications: one for a manga with a list of strings, one built from a
 * SparseArray of integer lists.
 */
package zalsavel;

import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public interface MangaNotifier {
    void showMangaNotification(Manga manga, List<String> list);

    void showNotification(SparseArray<List<Integer>> sparseArray, String str);
}

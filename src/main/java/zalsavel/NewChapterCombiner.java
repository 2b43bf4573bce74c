/*
 * Zips the manga's auto-download chapter ids with its MangaSpecificData inside loadNewChapterData.
 * When ids arrive and auto-download is off, ids not already in the new-id list are appended to
 * that list in place, and the view's onChaptersMarked gets their count. Otherwise the data passes
 * through unchanged. The same object passed in is always returned.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.List;

final class NewChapterCombiner implements BiFunction<List<Integer>, MangaSpecificData, MangaSpecificData> {
    private final MangaDownloadPresenter presenter;

    public NewChapterCombiner(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final MangaSpecificData apply(List<Integer> chapterIds, MangaSpecificData mangaSpecificData) {
        if (chapterIds != null && chapterIds.size() > 0 && !mangaSpecificData.isAutoDownloadChapter()) {

            List listNewIds = mangaSpecificData.getListNewIds();
            List newIds = new ArrayList();

            // only chapters that are not yet known as new are added
            List currentList;
            // An empty or null stored list skips filtering, so all incoming ids are taken,
            // duplicates included.
            if (listNewIds == null || listNewIds.isEmpty()) {
                currentList = chapterIds;
            } else {
                currentList = null;
            }

            if (currentList == null) {

                for (Integer item : chapterIds) {
                    int chapterId = item;
                    // chapterId is boxed back to Integer, so contains matches the list's Integer
                    // elements. Example: stored [3, 4] and incoming [4, 5, 6] add 5 and 6, and
                    // onChaptersMarked(2) is called.
                    if (!listNewIds.contains(chapterId)) {
                        newIds.add(chapterId);
                    }
                }
                currentList = newIds;
            }

            if (currentList.size() > 0) {
                // The list is appended in place; the same object passed in is returned. A null
                // list is first replaced by a new one.
                if (listNewIds == null) {
                    listNewIds = new ArrayList();
                    mangaSpecificData.setListNewIds(listNewIds);
                }
                listNewIds.addAll(currentList);
                ((ChapterDownloadListeners.ChapterActionListener) presenter.getView()).onChaptersMarked(currentList.size());
            }

        }

        return mangaSpecificData;
    }
}

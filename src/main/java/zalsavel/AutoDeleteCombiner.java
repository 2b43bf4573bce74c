/*
 * Zips the manga's download tasks with its stored MangaSpecificData inside loadAutoDeleteData.
 * When auto-delete is on, chapter ids of tasks with status 22 that are missing from the read-id
 * list are appended to the list returned by getListReadIds, and the view's sticky section gets the
 * added count. Every other path reports 0. The same MangaSpecificData object passed in is always
 * returned.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.List;

final class AutoDeleteCombiner implements BiFunction<List<DownloadTask2>, MangaSpecificData, MangaSpecificData> {
    private final MangaDownloadPresenter presenter;

    public AutoDeleteCombiner(MangaDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final MangaSpecificData apply(List<DownloadTask2> downloads, MangaSpecificData mangaSpecificData) {
        if (downloads != null && downloads.size() > 0 && mangaSpecificData.isAutoDeleteChapter()) {

            List list = mangaSpecificData.getListReadIds();
            List deleteList = new ArrayList();
            for (DownloadTask2 download : downloads) {
                // Example: tasks 5 and 6 both have status 22 and the read list is [5], so only 6
                // is added and updateStickySection(1) is called.
                if (download.status == 22
                        && !list.contains(download.chapterId)) {

                    deleteList.add(download.chapterId);
                }
            }
            if (deleteList.size() > 0) {

                list.addAll(deleteList);
                ((DownloadDetailFragment) presenter.getView()).updateStickySection(deleteList.size());
                return mangaSpecificData;

            } else {

                ((DownloadDetailFragment) presenter.getView()).updateStickySection(0);
                return mangaSpecificData;
            }

        } else {

            ((DownloadDetailFragment) presenter.getView()).updateStickySection(0);
            return mangaSpecificData;
        }

    }
}

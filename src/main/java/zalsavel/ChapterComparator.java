/*
 * Orders MangaChapter objects by passing each pair to DownloadManager.compareChapterOrder, so the
 * shared INSTANCE can be used anywhere a raw Comparator is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import java.util.Comparator;

final class ChapterComparator implements Comparator {
    public static final ChapterComparator INSTANCE = new ChapterComparator();

    public ChapterComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DownloadManager.compareChapterOrder((MangaChapter) obj, (MangaChapter) obj2);
    }
}

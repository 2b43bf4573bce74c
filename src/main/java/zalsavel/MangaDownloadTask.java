/*
 * Serializable, mutable record of one manga download: its title, chapter index and page count, its
 * pause and completion state, and the manga and its source.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.io.Serializable;

public final class MangaDownloadTask implements Serializable {
    public int chapterIndex;
    public String title;

    public Manga manga;
    public MangaSource source;
    public int mangaId;
    public int pageCount;
    public boolean isPaused;
    public boolean isCompleted;

    public MangaDownloadTask(String title, int chapterIndex, Manga manga, MangaSource source,
                             int pageCount, boolean isPaused, boolean isCompleted) {
        this.title = title;
        this.chapterIndex = chapterIndex;
        this.manga = manga;
        this.source = source;
        // The id is copied once here, so manga must be non-null, and later reassigning manga
        // leaves mangaId unchanged.
        this.mangaId = manga.getId();
        this.pageCount = pageCount;
        this.isPaused = isPaused;
        this.isCompleted = isCompleted;
    }
}

/*
 * Rx mapping function that turns a loaded Manga into a saved RecentManga record when a chapter is
 * opened. It first stores the chapter's page count, then writes a recent entry stamped with the
 * current time. It then copies that same time into the manga's favorite and download records when
 * they exist, and emits the recent entry.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.functions.Function;

final class RecentMangaMapper implements Function {
    private final RecentRepositoryImpl repository;
    /**
     * Chapter looked up through the purchase helper repository. Its page count is updated and
     * saved before the recent entry is built.
     */
    private final int chapterId;
    /**
     * Written to the chapter as its page count, not to the recent entry.
     */
    private final int pageCount;
    /**
     * Stored as the recent entry's current page.
     */
    private final int currentPage;
    /**
     * Key for the Favorite and MangaDownloadInfo lookups. Ids for the recent entry itself come
     * from the emitted Manga.
     */
    private final int mangaId;

    public RecentMangaMapper(RecentRepositoryImpl repository, int chapterId, int pageCount, int currentPage, int mangaId) {
        this.repository = repository;
        this.chapterId = chapterId;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.mangaId = mangaId;
    }

    @Override
    public final Object apply(Object obj) {
        Manga manga = (Manga) obj;
        MangaChapter chapter = AppRepositoryManager.getInstance(this.repository.service).purchaseHelperRepository.getChapter(this.chapterId);
        // The new page count is persisted here, so it is saved even if a later step fails.
        chapter.setNumPages(this.pageCount);
        this.repository.model.createOrUpdate(chapter);
        // One timestamp feeds readTime and both lastRead fields, so a read at time T leaves all
        // three records holding exactly T.
        long currentTimeMillis = System.currentTimeMillis();
        RecentManga recentManga = new RecentManga();
        recentManga.setMangaId(manga.getId());
        recentManga.setSourceId(manga.getSource().getId());
        recentManga.setChapId(chapter.getId());
        recentManga.setMangaName(manga.getName());
        recentManga.setMangaOid(manga.getOid());
        recentManga.setChapName(chapter.getTitle());
        recentManga.setThumbnailUrl(manga.getThumbnailUrl());
        recentManga.setReadTime(currentTimeMillis);
        recentManga.setCurrentPage(this.currentPage);
        // Marking the entry visible makes a re-read bring back an entry that was earlier hidden
        // with setShowInRecent(false).
        recentManga.setShowInRecent(true);
        this.repository.model.createOrUpdate(recentManga);
        Favorite favorite = this.repository.model.getById(Integer.valueOf(this.mangaId), Favorite.class);
        // A manga without a favorite or download record is skipped silently, and no record is
        // created.
        if (favorite != null) {
            favorite.setLastRead(currentTimeMillis);
            this.repository.model.createOrUpdate(favorite);
        }
        MangaDownloadInfo mangaDownloadInfo = this.repository.model.getById(Integer.valueOf(this.mangaId), MangaDownloadInfo.class);
        if (mangaDownloadInfo != null) {
            mangaDownloadInfo.setLastRead(currentTimeMillis);
            this.repository.model.createOrUpdate(mangaDownloadInfo);
        }
        return recentManga;
    }
}

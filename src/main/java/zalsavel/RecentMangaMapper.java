package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import io.reactivex.functions.Function;

/**
 * Runs once per loaded Manga. It stores the chapter's page count and writes a visible RecentManga
 * entry. It also stamps last-read on the matching favorite and download record.
 */
final class RecentMangaMapper implements Function {
    private final RecentRepositoryImpl this$0;
    private final int arg$1;
    private final int arg$2;
    private final int arg$3;
    private final int arg$4;

    /**
     * Arguments are chapter id, page count, current page and manga id, in that order.
     */
    public RecentMangaMapper(RecentRepositoryImpl recentRepositoryImpl, int i, int i2, int i3, int i4) {
        this.this$0 = recentRepositoryImpl;
        this.arg$1 = i;
        this.arg$2 = i2;
        this.arg$3 = i3;
        this.arg$4 = i4;
    }

    @Override
    public final Object apply(Object obj) {
        Manga manga = (Manga) obj;
        MangaChapter chapter = AppRepositoryManager.getInstance(this.this$0.service).purchaseHelperRepository.getChapter(this.arg$1);
        chapter.setNumPages(this.arg$2);
        this.this$0.model.createOrUpdate(chapter);
        // One timestamp is shared, so the recent entry, favorite and download info record the same
        // read time.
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
        recentManga.setCurrentPage(this.arg$3);
        recentManga.setShowInRecent(true);
        this.this$0.model.createOrUpdate(recentManga);
        // Favorite and download info are looked up by manga id. Either may be absent, and then it
        // is skipped without failing.
        Favorite favorite = this.this$0.model.getById(Integer.valueOf(this.arg$4), Favorite.class);
        if (favorite != null) {
            favorite.setLastRead(currentTimeMillis);
            this.this$0.model.createOrUpdate(favorite);
        }
        MangaDownloadInfo mangaDownloadInfo = this.this$0.model.getById(Integer.valueOf(this.arg$4), MangaDownloadInfo.class);
        if (mangaDownloadInfo != null) {
            mangaDownloadInfo.setLastRead(currentTimeMillis);
            this.this$0.model.createOrUpdate(mangaDownloadInfo);
        }
        return recentManga;
    }
}

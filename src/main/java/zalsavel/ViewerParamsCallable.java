/*
 * Callable built for each emitted Manga by createViewerParamsSource. It holds the request values
 * and the Manga and, when called, runs buildViewerParams, which resolves the chapter and page with
 * blocking repository reads and returns a MangaDownloadTask. An IllegalStateException thrown there
 * reaches ReaderErrorConsumer through fromCallable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.concurrent.Callable;

final class ViewerParamsCallable implements Callable {
    private final ReaderHelper helper;
    private final int mangaId;
    private final int chapterId;
    private final int page;
    private final String chapterOid;
    private final Manga manga;

    public ViewerParamsCallable(ReaderHelper helper, int mangaId, int chapterId, int page, String chapterOid, Manga manga) {
        this.helper = helper;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.page = page;
        this.chapterOid = chapterOid;
        this.manga = manga;
    }

    @Override
    public final Object call() {
        return ReaderHelper.buildViewerParams(this.helper, this.mangaId, this.chapterId, this.page, this.chapterOid, this.manga);
    }
}

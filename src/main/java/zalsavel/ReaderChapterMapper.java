/*
 * flatMap function used by ReaderHelper.loadViewerData: it captures the resolved manga id and the
 * requested chapter id, page and chapter oid, and maps each emitted Manga to a source that builds
 * the viewer parameters.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;

final class ReaderChapterMapper implements Function {
    private final ReaderHelper helper;
    private final int mangaId;
    private final int chapterId;
    private final int page;
    private final String chapterOid;

    public ReaderChapterMapper(ReaderHelper readerHelper, int mangaId, int chapterId, int page, String chapterOid) {
        this.helper = readerHelper;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.page = page;
        this.chapterOid = chapterOid;
    }

    @Override
    public final Object apply(Object manga) {
        // createViewerParamsSource only wraps a callable, so no repository work happens until
        // flatMap subscribes to the returned source.
        return ReaderHelper.createViewerParamsSource(this.helper, this.mangaId, this.chapterId, this.page, this.chapterOid, (Manga) manga);
    }
}

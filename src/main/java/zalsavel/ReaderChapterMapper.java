package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;

/**
 * Maps each loaded manga to a deferred source of viewer params carrying the captured ids, page and
 * oid; the emitted object must be a Manga.
 */
final class ReaderChapterMapper implements Function {
    private final ReaderHelper helper;
    private final int mangaId;
    private final int chapterId;
    private final int page;
    private final String chapterOid;

    public ReaderChapterMapper(ReaderHelper readerHelper, int i, int i2, int i3, String str) {
        this.helper = readerHelper;
        this.mangaId = i;
        this.chapterId = i2;
        this.page = i3;
        this.chapterOid = str;
    }

    @Override
    public final Object apply(Object obj) {
        return ReaderHelper.createViewerParamsSource(this.helper, this.mangaId, this.chapterId, this.page, this.chapterOid, (Manga) obj);
    }
}

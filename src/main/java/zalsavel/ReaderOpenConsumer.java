package zalsavel;

import android.content.Context;
import io.reactivex.functions.Consumer;

/**
 * Carries the openReader arguments to onViewerDataLoaded once the viewer params arrive. The
 * emitted object must be a MangaDownloadTask, and the argument order must match that method's
 * parameters.
 */
final class ReaderOpenConsumer implements Consumer {
    private final ReaderHelper helper;
    private final Context context;
    private final int chapterId;
    private final String chapterOid;
    private final String intentText;
    private final boolean intentFlag;
    private final int intentNumber;
    private final String intentExtra;

    public ReaderOpenConsumer(ReaderHelper readerHelper, Context context, int i, String str, String str2, boolean z, int i2, String str3) {
        this.helper = readerHelper;
        this.context = context;
        this.chapterId = i;
        this.chapterOid = str;
        this.intentText = str2;
        this.intentFlag = z;
        this.intentNumber = i2;
        this.intentExtra = str3;
    }

    @Override
    public final void accept(Object obj) {
        ReaderHelper.onViewerDataLoaded(this.helper, this.context, this.chapterId, this.chapterOid, this.intentText, this.intentFlag, this.intentNumber, this.intentExtra, (MangaDownloadTask) obj);
    }
}

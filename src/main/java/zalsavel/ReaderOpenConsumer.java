/*
 * Success callback for openReader's chain: it carries the request values that the loaded
 * MangaDownloadTask lacks (context, chapter id and oid, source name, reload flag, pending page and
 * analytics key) and passes them with the task to onViewerDataLoaded.
 */
package zalsavel;

import android.content.Context;
import io.reactivex.functions.Consumer;

final class ReaderOpenConsumer implements Consumer {
    private final ReaderHelper helper;
    /**
     * Held strongly for the life of the subscription; onViewerDataLoaded uses it to inflate the
     * warning dialog or start the viewer.
     */
    private final Context context;
    private final int chapterId;
    private final String chapterOid;
    private final String sourceName;
    private final boolean reload;
    private final int pendingPage;
    private final String analyticsKey;

    public ReaderOpenConsumer(ReaderHelper readerHelper, Context context, int chapterId, String chapterOid, String sourceName, boolean reload, int pendingPage, String analyticsKey) {
        this.helper = readerHelper;
        this.context = context;
        this.chapterId = chapterId;
        this.chapterOid = chapterOid;
        this.sourceName = sourceName;
        this.reload = reload;
        this.pendingPage = pendingPage;
        this.analyticsKey = analyticsKey;
    }

    @Override
    public final void accept(Object task) {
        ReaderHelper.onViewerDataLoaded(this.helper, this.context, this.chapterId, this.chapterOid, this.sourceName, this.reload, this.pendingPage, this.analyticsKey, (MangaDownloadTask) task);
    }
}

/*
 * Turns a DownloadTask or a DownloadEvent into one update record. Its integer type tells what
 * happened, and it carries requests, page filenames, an error, a request index or a page role as
 * each case needs. The task constructor rebuilds a request list from page filenames when the task
 * has none. The event constructor dispatches on the event's class and maps each kind to a type
 * code. Fields a branch does not set keep Java defaults: null, 0 or false.
 */
package zalsavel;

import android.text.TextUtils;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadUpdate {
    public List<Request> requests;
    public List<String> pageFilenames;
    public Throwable error;
    public int type;
    public int requestIndex;
    public PageRole source;
    public boolean success;

    public DownloadUpdate(int _type, DownloadTask task) {
        type = 1;
        pageFilenames = task.getPageFilenames();
        requests = task.getRequests();

        // When filenames exist but requests are missing or empty, one Request is built per
        // filename so every page gets a status. For example, filenames "a.jpg" and "" with no
        // requests give two requests with mOrder 0 and 1. The first gets 200 if a.jpg exists and
        // 492 otherwise; the second gets 492 because its name is empty.
        if (pageFilenames != null &&
            pageFilenames.size() > 0 &&
            (requests == null || requests.size() <= 0)) {

            // A null list is replaced by a new ArrayList, while an existing empty list is appended
            // to.
            if (requests == null) requests = new ArrayList<Request>();

            for (int i = 0; i < pageFilenames.size(); i++) {
                String filename = pageFilenames.get(i);
                Request r = new Request();
                r.mOrder = i;
                r.mDirName = task.mDirName;
                if (!TextUtils.isEmpty(filename)) {
                    File file = new File(filename);
                    r.mStatus = file.exists() ? 200 : 492;
                } else {
                    r.mStatus = 492;
                }
                requests.add(r);
            }
        }
    }

    public DownloadUpdate(int type1) {
        type = type1;
    }

    /**
     * Event classes not matched below leave type at 0.
     */
    public DownloadUpdate(DownloadEvent event) {
        if (event instanceof DownloadHandler.PageRequests) {
            DownloadHandler.PageRequests update = (DownloadHandler.PageRequests) event;
            pageFilenames = update.pageFilenames;
            requests = update.requests;
            type = update.level;
        } else if (event instanceof DownloadStartEvent) {
            DownloadStartEvent update = (DownloadStartEvent) event;
            pageFilenames = update.pageFilenames;
            requests = update.requests;
            success = update.success;
            type = 1;
        } else if (event instanceof DownloadErrorEvent) {
            DownloadErrorEvent update = (DownloadErrorEvent) event;
            int status = update.status;

            // If this is an irrevocable error or the round should be retried after
            boolean irrevocable = (DownloadStatus.isErrorStatus(status) && !update.fatal)
                    || DownloadStatus.isWaitingOrRetry(status);

            // Non-fatal error statuses, and waiting or retry statuses, give 8 when the event has
            // retried before and 6 otherwise; any other status gives 5.
            if (irrevocable) {
                type = update.retryCount > 0 ? 8 : 6;

            } else {
                type = 5;
            }

            // Every error event carries a CrawlError with its status and message, whatever type
            // was chosen.
            error = new CrawlError(status, update.errorMessage);

        } else if (event instanceof RequestProgressEvent) {
            RequestProgressEvent update = (RequestProgressEvent) event;
            // Progress events keep their index in chapterIndex, which their constructor fills from
            // requestIndex.
            requestIndex = update.chapterIndex;
            source = update.source;
            type = 2;

        } else if (event instanceof RequestFailedEvent) {
            RequestFailedEvent update = (RequestFailedEvent) event;
            // A failure counts as irrevocable when it is not retryable, or when its root cause is
            // a ServerException with status code 666.
            boolean irrevocable = update.retryable == false;
            Throwable error = MiscUtils.getRootCause(update.error);
            if (error instanceof ServerException &&
               ((ServerException) error).getStatusCode() == 666) {
                irrevocable = true;
            }

            // Only irrevocable failures set the index, source and type 3; retryable ones leave
            // type at 0.
            if (irrevocable) {
                requestIndex = update.pageIndex;
                source = update.source;
                type = 3;
            }
        } else if (event instanceof RequestSavedEvent) {
            RequestSavedEvent update = (RequestSavedEvent) event;
            requestIndex = update.requestIndex;
            source = update.source;
            type = 4;
        }
    }

}

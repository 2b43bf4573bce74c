/*
 * Keeps only the DownloadEvent items that DownloadHandler.isEventForTask matches to the captured
 * task. Each task needs its own filter instance, because the task is stored in the filter.
 */
package zalsavel;

import io.reactivex.functions.Predicate;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

public final class TaskItemFilter implements Predicate {
    private final DownloadTask value;

    public TaskItemFilter(DownloadTask value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        return DownloadHandler.isEventForTask(this.value, (DownloadEvent) obj);
    }
}

package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.List;

/**
 * A task's page list is known: its page files and requests. success is set for a new list (the
 * pages are rebuilt), clear for an updated one.
 */
public class DownloadStartEvent extends DownloadEvent {
    public List<String> pageFilenames;
    public List<Request> requests;
    public boolean success;

    public DownloadStartEvent(long taskId, List<String> pageFilenames, List<Request> requests, boolean success) {
        this.taskId = taskId;
        this.pageFilenames = pageFilenames;
        this.requests = requests;
        this.success = success;
    }
}

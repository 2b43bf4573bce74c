/*
 * Reports that one request's file was saved for a task, with error code, URL, path and page role;
 * DownloadUpdate maps it to type 4.
 */
package zalsavel;

public final class RequestSavedEvent extends DownloadEvent {
    public int errorCode;
    public String url;
    public String path;
    public PageRole source;

    public RequestSavedEvent(int requestIndex,
                             long taskId,
                             PageRole source,
                             int errorCode,
                             String url,
                             String path) {
        // Unlike progress events, the index goes into the inherited requestIndex field.
        this.requestIndex = requestIndex;
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.url = url;
        this.path = path;
        this.source = source;
    }
}

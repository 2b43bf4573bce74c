/*
 * Reports one failed page request of a task, with its retry count, message, retryability, error
 * and page role. DownloadUpdate turns it into type 3 only when it cannot be retried.
 */
package zalsavel;

public final class RequestFailedEvent extends DownloadEvent {
    public int pageIndex;
    public int retryCount;
    public String message;
    public boolean retryable;
    public Throwable error;
    public PageRole source;

    public RequestFailedEvent(long taskId, 
                              PageRole source,
                              int pageIndex,
                              int retryCount,
                              String message,
                              boolean retryable,
                              int errorCode,
                              Throwable error) {
        this.taskId = taskId;
        this.pageIndex = pageIndex;
        this.retryCount = retryCount;
        this.message = message;
        this.retryable = retryable;
        // The error code goes into the inherited state field.
        this.state = errorCode;
        this.error = error;
        this.source = source;
    }
}

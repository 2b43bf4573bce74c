/*
 * Reports download progress for one request of a task: bytes so far, total bytes, status code,
 * file name and page role.
 */
package zalsavel;

public class RequestProgressEvent extends DownloadEvent {
    public int statusCode;
    public String filename;
    public int chapterIndex;
    public int downloadedBytes;
    public long totalBytes;
    public PageRole source;
    /** The task's manga id. */
    public int number;

    public RequestProgressEvent(long taskId,
                                PageRole source,
                                int requestIndex,
                                int downloadedBytes,
                                long totalBytes,
                                int statusCode,
                                String filename,
                                int sequence) {
        this.taskId = taskId;
        // The request index lands in chapterIndex, not the inherited requestIndex, and
        // DownloadUpdate reads it from there.
        this.chapterIndex = requestIndex;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.statusCode = statusCode;
        this.filename = filename;
        // The sequence number is stored in the inherited state field.
        this.state = sequence;
        this.source = source;
    }
}

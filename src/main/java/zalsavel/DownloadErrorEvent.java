package zalsavel;

/**
 * A task's round ended with this status and message; number is the task's manga id. fatal is
 * set while the task is still to run again, retryCount is the task's state (rounds so far).
 */
public class DownloadErrorEvent extends DownloadEvent {
    public int number;
    public int status;
    public String errorMessage;
    public boolean fatal;
    public int retryCount;

    public DownloadErrorEvent(long taskId, int number, int status, String errorMessage, boolean fatal, int retryCount) {
        this.taskId = taskId;
        this.number = number;
        this.status = status;
        this.errorMessage = errorMessage;
        this.fatal = fatal;
        this.retryCount = retryCount;
    }
}

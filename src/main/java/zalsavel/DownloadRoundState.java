/*
 * Collects the results of one download round for a single DownloadTask, then writes them back into
 * it. Successes arrive through onRequestSucceeded. Control, error, fatalError and result are
 * public fields set from outside. isRoundFinished reports when doneCount covers the task's request
 * list. updateTaskState checks cases in a fixed order: cancellation by control, full success, then
 * the error, waiting, penalised-retry, escalation and plain-retry paths. Each path sets the task's
 * status code and message, and often its state. The success count and control value are copied to
 * the task after every path.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.Collection;

public final class DownloadRoundState {
    /**
     * Keeps track of the results of a download round, which are used to update the final
     * states of the corresponding {@link DownloadTask}.
     */

    private Logger logger = Logger.createLogger()
            .tag("Downloader-RoundStates");
    /**
     * Values 1, 2 and 3 count as cancellation in updateTaskState and win over every other outcome;
     * 2 also sets the task's mDeleted to 1.
     */
    public int control = 0;
    /**
     * A non-null error fails the task with status 491 unless control has already cancelled it.
     */
    public Exception error;
    /**
     * Read by the rollback path, and by errorStatus as a fallback status when it is a CrawlError.
     */
    public Exception fatalError;
    /**
     * A waiting status here parks the task; any other status leads to the penalised-retry path.
     */
    public CrawlError result;
    private DownloadTask task;

    boolean finished = false;

    long nextRetryTime = Long.MAX_VALUE;
    long lastRetryTime = 0;

    public DownloadRoundState(DownloadTask task) {
        this.task = task;
    }

    /**
     * successCount is mirrored into task.mNumRequestSuccess; doneCount is compared with the
     * request count to end the round.
     */
    public int successCount = 0;
    public int doneCount = 0;
    /**
     * Reaching 4 or more sends updateTaskState into the escalation path even without an error or
     * result; each success resets it to 0.
     */
    public int retryCount = 0;

    /**
     * Counts toward both successes and done requests, and pushes the success count into the task
     * at once instead of waiting for updateTaskState.
     */
    public final void onRequestSucceeded() {
        // A success resets the retry count
        retryCount = 0;
        successCount += 1;
        doneCount += 1;

        task.mNumRequestSuccess = successCount;
    }

    /**
     * For example, with no result and a fatalError that is a plain IOException, it returns 491.
     */
    private int errorStatus() {
        // Status of the last HTTP result, else the one carried by the crawl error
        return result != null ? result.getStatusCode() :
                fatalError instanceof CrawlError ?
                        ((CrawlError) fatalError).getStatusCode() :
                        491;
    }

    /**
     * The first matching branch wins, so cancellation beats success and an error beats a waiting
     * result.
     */
    public final void updateTaskState() {
        // A null request list counts as zero requests, which can never pass the success test
        // below.
        int requestCount = task.getRequests() != null ? task.getRequests().size() : 0;
        boolean cancel = control == 2 || control == 1 || control == 3;

        if (cancel) {
            task.mStatus = control == 2 ? 490 :
                    control == 1 ? 193 :
                            control == 3 ? 190 : 0;
            // All three control values share this message; only mStatus tells them apart.
            task.mMsg = "Canceled or paused";
        }

        // All requests have been downloaded successfully
        else if (successCount == requestCount && requestCount > 0) {
            task.mStatus = 200;
            task.mMsg = "Success!!!";
            task.mState = DownloadTask.STATE_FINISH_SUCCESS;
        } else {
            boolean waiting = false;
            int status = 0;

            // waiting and status stay false and 0 when no result was recorded.
            if (result != null) {
                waiting = DownloadStatus.isWaitingStatus(result.getStatusCode());
                status = result.getStatusCode();
            }
            boolean err = error != null;

            if (err) {

                // An unexpected error happened, so the task is considered failed

                task.mStatus = 491;
                task.mMsg = "Unexpected error: " + error.getMessage();
                task.clampState();
            } else if (waiting) {
                task.mStatus = status;
                task.mMsg = "Waiting to retry due to network errors";
            } else if (err || result != null) {

                /**
                 * Delay the retry by a random penalty that grows exponentially with the task's state.
                 * Tasks of level 1 are retried if the penalty is under 20 minutes; otherwise the task fails.
                 */

                long timePenalty = (long) (Math.random() * 100 * Math.exp(task.mState + 1) * 10 * 1000);
                // Reached only with a non-waiting result, since err is false after the first
                // branch. With mState 0 the penalty is uniform up to about 2,718,000 ms (45
                // minutes), so about 44% of draws fall under the 1,200,000 ms limit. With mState 1
                // the ceiling is about 7,389,000 ms and the chance drops to about 16%.
                if (task.getLevel() == 1 && timePenalty < 60 * 20 * 1000) { // 20 mins in ms

                    // mRetryTime is an absolute wall-clock time in milliseconds.
                    task.mRetryTime = timePenalty + System.currentTimeMillis();
                    task.mStatus = 194;
                    task.mMsg = "Waiting to retry due to an interrupting error";
                } else {
                    // Here result is non-null and err is false, so the result's own status code is
                    // used.
                    task.mStatus = (err || result == null) ? 491 : result.getStatusCode();
                    task.mMsg = "Download failed due to an interrupting error";
                    task.clampState();
                }
            } else if (err || result != null || fatalError != null || retryCount >= 4) {

                // Reached when neither error nor result is set, but a fatalError exists or
                // retryCount is at least 4.
                if (task.canRetry()) {
                    boolean dirRollback = false;

                    // A fatal crawl error either rolls back to earlier requests or escalates;
                    // otherwise the state steps forward.
                    if (fatalError != null) {

                        // Crawling failed while no request of this round has been done yet

                        if (task.getState() == 3 && doneCount <= 0 && successCount <= 0) {
                            // Rollback needs state 3 and an untouched round: no request done and
                            // none succeeded.
                            Collection<Request> reqs = task.getRequests();
                            boolean alive = reqs != null && reqs.size() != 0;
                            if (alive) {

                                // Roll back to the requests left from the previous downloads

                                logger.info("Rollback auto-crawling");

                                // doneCount takes the task's request total, and successCount gains
                                // one per request with a success status, starting from zero
                                // because the guard allowed no earlier successes.
                                doneCount = task.getNumRequests();

                                // Count the successful requests based on their statuses
                                for (Request req : task.getRequests()) {
                                    // Null entries count as failures.
                                    successCount += req != null && DownloadStatus.isSuccessStatus(req.mStatus) ? 1 : 0;
                                }

                                // Set first; it may be overwritten by STATE_FINISH_SUCCESS just
                                // below.
                                task.setState(DownloadTask.STATE_RETRY_NORMAL_DOWNLOAD);

                                if (allRequestsSucceeded()) {
                                    task.mStatus = 201;
                                    task.mMsg = "The download has completed with some failed requests but still considered successful";
                                    task.mState = DownloadTask.STATE_FINISH_SUCCESS;
                                } else {
                                    task.mStatus = 491;
                                    task.mMsg = "Cannot auto-crawl. Rollback to latest downloads with failures.";
                                    task.clampState();
                                }

                                // Keeps the generic status block below from overwriting this
                                // rollback's status and message.
                                dirRollback = true;
                            } else {
                                // There are no requests to roll back to, so the task escalates
                                // instead.
                                task.escalateState();
                            }
                        } else {
                            task.escalateState();
                        }
                    } else {
                        // These three states escalate; other in-progress states advance one step.
                        if (task.mState == DownloadTask.STATE_RETRIEVE_PAGES
                                || task.mState == DownloadTask.STATE_MANUAL_CRAWL
                                || task.mState == DownloadTask.STATE_AUTO_CRAWL) {
                            task.escalateState();
                        } else if (task.isInProgress()) {
                            task.advanceState();
                        }
                    }

                    if (!dirRollback) {
                        // After escalating or advancing, a finished task takes its failure status
                        // from errorStatus, while an unfinished one is marked for immediate retry.
                        if (task.isFinished()) {
                            task.mStatus = errorStatus();
                            task.mMsg = "Download failed";
                        } else {
                            task.mStatus = 197;
                            task.mMsg = "Prepare to retry immediately";
                        }
                    }
                } else {
                    // With no retries left, the task still finishes as successful when every
                    // request succeeded; otherwise it fails.
                    if (allRequestsSucceeded()) {
                        task.mStatus = 201;
                        task.mMsg = "The download has completed with some failed requests but still considered successful";
                        task.mState = DownloadTask.STATE_FINISH_SUCCESS;
                    } else {
                        task.mStatus = errorStatus();
                        task.mMsg = "Download failed";
                        task.clampState();
                    }
                }
            } else {
                // Reached with no error, result or fatalError and retryCount below 4, but without
                // the full-success match above.
                if (task.canRetry()) {
                    // Other states move on and retry. These three retry states finish if every
                    // request succeeded.
                    if (task.mState != DownloadTask.STATE_RETRY_NORMAL_DOWNLOAD &&
                            task.mState != DownloadTask.STATE_RETRY_AUTO_RELOAD &&
                            task.mState != DownloadTask.STATE_RETRY_MANUAL_RELOAD) {
                        task.mStatus = 197;
                        task.mMsg = "Prepare to retry immediately";
                        task.progressState();
                    } else {
                        // In a retry state, all requests passing the >= test ends the task with
                        // status 201; otherwise it advances and retries.
                        if (allRequestsSucceeded()) {
                            task.mStatus = 201;
                            task.mMsg = "The download has completed with some failed requests but still considered successful";
                            task.mState = DownloadTask.STATE_FINISH_SUCCESS;
                        } else {
                            task.mStatus = 197;
                            task.mMsg = "Prepare to retry immediately";
                            task.advanceState();
                        }
                    }
                } else {
                    if (allRequestsSucceeded()) {
                        task.mStatus = 201;
                        task.mMsg = "The download has completed with some failed requests but still considered successful";
                        task.mState = DownloadTask.STATE_FINISH_SUCCESS;
                    } else {
                        // Out of retries with failed requests, the task fails with 491.
                        task.mStatus = 491;
                        task.mMsg = "Failed after reload";
                        task.clampState();
                    }
                }
            }
        }


        // These copies run after every branch, including cancellation.
        task.mNumRequestSuccess = successCount;
        task.mControl = control;
        // Only control 2 marks the task deleted; the flag is never cleared here.
        if (control == 2) task.mDeleted = 1;

        logger.debug("Task %d states after one round: state - %d, status - %d, msg - %s, num requests done - %d, num requests success - %d",
                task.mId, task.mState, task.mStatus, task.mMsg, doneCount, successCount);
    }

    /**
     * True once doneCount reaches the request count, and true at once for a null or empty list;
     * for example, 5 requests and doneCount 5 give true.
     */
    public final boolean isRoundFinished() {
        int requestCount = task.getRequests() != null ? task.getRequests().size() : 0;
        return doneCount >= requestCount;
    }

    /**
     * Uses >= so a count above the list size still passes; an empty or null list never counts as
     * all succeeded.
     */
    private boolean allRequestsSucceeded() {
        int requestCount = task.getRequests() != null ? task.getRequests().size() : 0;
        return successCount >= requestCount && requestCount > 0;
    }
}

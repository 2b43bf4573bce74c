package zalsavel;

/**
 * Callback invoked when a headless JS task finishes.
 */
public interface HeadlessJsTaskListener {

    /**
     * Invoked when a headless JS task finishes.
     * @param taskId the finished task id.
     */
    void onHeadlessJsTaskFinish(int taskId);
}

package zalsavel;

/**
 * Callback that receives a name together with a boolean result.
 */
public interface ResultListener3 {
    /**
     * Implementations receive the name and its boolean result together in one call.
     */
    void onResult(String activityName, boolean trusted);
}

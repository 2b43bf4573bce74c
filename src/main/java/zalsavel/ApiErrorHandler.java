package zalsavel;

/**
 * Callback for handling an {@link ApiException}.
 */
public interface ApiErrorHandler {
    /**
     * Receives a failure as an ApiException carrying a numeric code and message.
     */
    void onError(ApiException exception);
}

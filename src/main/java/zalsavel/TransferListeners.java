package zalsavel;

/**
 * Holds transfer callback interfaces. Progress is reported as a whole percentage.
 */
public final class TransferListeners {

    /**
     * Callback for progress updates of a transfer.
     */
    public interface ProgressListener {

        /**
         * Callback to be invoked on progress of a particular request.
         *
         * @param progress The progress, in percentage (0% - 100%).
         */
        void onProgress(long progress);
    }
}

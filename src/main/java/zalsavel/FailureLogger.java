package zalsavel;

final class FailureLogger implements FailureCallback {
    public static final FailureLogger INSTANCE = new FailureLogger();

    public FailureLogger() {
    }

    /**
     * Logs a fixed info line only; the exception itself is dropped.
     */
    @Override
    public final void onFailure(Exception ex) {
        AppUtils.logger.info("Failed to get Firebase appInstanceId", new Object[0]);
    }
}

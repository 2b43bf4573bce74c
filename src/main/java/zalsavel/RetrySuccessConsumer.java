package zalsavel;

/**
 * Logs success for chapterId; the Boolean result value is not read.
 */
final class RetrySuccessConsumer implements Consumer2<Boolean> {
    private final int chapterId;

    public RetrySuccessConsumer(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final void accept(Boolean result) {
        BaseViewModel.LOG.warn("onRetry %s", Integer.valueOf(this.chapterId));
    }
}

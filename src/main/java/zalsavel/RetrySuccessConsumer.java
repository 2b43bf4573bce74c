/*
 * Success handler for BaseViewModel.retry: ignores the Boolean result and logs a warning-level
 * line with the retried chapter id.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RetrySuccessConsumer implements Consumer<Boolean> {
    private final int chapterId;

    public RetrySuccessConsumer(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final void accept(Boolean result) {
        BaseViewModel.LOG.warn("onRetry %s", Integer.valueOf(this.chapterId));
    }
}

/*
 * Logs a failed delete with its throwable on the shared BaseViewModel logger.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer implements Consumer<Throwable> {
    /**
     * Receives the id from DeleteDialogClickListener.
     */
    private final int errorCode;

    public DeleteErrorConsumer(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void accept(Throwable t) {
        BaseViewModel.LOG.error(t, "onDelete - " + this.errorCode);
    }
}

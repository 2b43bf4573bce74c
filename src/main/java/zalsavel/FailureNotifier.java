/*
 * Runnable that, when run, passes the stored error to AbstractOfferProvider.notifyError for its
 * owner, so the report can run on whichever thread executes it.
 */
package zalsavel;

final class FailureNotifier implements Runnable {
    private final AbstractOfferProvider owner;
    private final Throwable error;

    public FailureNotifier(AbstractOfferProvider owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        AbstractOfferProvider.notifyError(this.owner, this.error);
    }
}

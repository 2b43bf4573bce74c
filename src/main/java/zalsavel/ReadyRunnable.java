/*
 * Runnable that calls the owner's notifyOpened when it runs, so that call can be posted to another
 * executor.
 */
package zalsavel;

final class ReadyRunnable implements Runnable {
    private final AbstractOfferProvider owner;

    public ReadyRunnable(AbstractOfferProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.notifyOpened();
    }
}

/*
 * Runnable that, when run, passes the stored count to AbstractOfferProvider.notifyCount for its
 * owner, so the report can run on whichever thread executes it.
 */
package zalsavel;

final class IntegerRunnable implements Runnable {
    private final AbstractOfferProvider owner;
    private final Integer count;

    public IntegerRunnable(AbstractOfferProvider owner, Integer count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        AbstractOfferProvider.notifyCount(this.owner, this.count);
    }
}

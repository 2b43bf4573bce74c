/*
 * Deferred call that, when run, passes the stored index to the dispatcher's listener through
 * onIndex.
 */
package zalsavel;

final class IndexRunnable implements Runnable {

    private final EventDispatcher owner;
    private final int index;

    IndexRunnable(EventDispatcher owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.listener.onIndex(index);
    }

}

/*
 * When run, disconnects the connection reached through the given wrapper's owner.
 */
package zalsavel;

final class DisconnectRunnable implements Runnable {

    private final PostCallbackWrapper holder;

    DisconnectRunnable(final PostCallbackWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.owner.connection.disconnect();
    }

}

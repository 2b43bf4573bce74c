/*
 * Passes a delivered string to the RemoteService as a failure; a RemoteException from that
 * cross-process call is logged rather than rethrown, so it does not reach deliver's caller.
 */
package zalsavel;

import android.os.RemoteException;

final class ConnectionStringCallback implements MessageCallback<MessageEnvelope, Object> {
    private final Host owner;
    private final RemoteService remote;
    private final ResultListener2 listener;

    ConnectionStringCallback(Host host, RemoteService remote, ResultListener2 listener) {
        this.owner = host;
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    public final void deliver(String s) {
        try {
            this.remote.onFailure(s);
        } catch (RemoteException e) {
            // The message is empty; the logged exception carries the detail.
            AdLogger.error("", e);
        }
    }
}

/*
 * Hands a delivered string to the RemoteSession as a failure; a RemoteException from that remote
 * call is logged with an empty message instead of propagating to deliver's caller.
 */
package zalsavel;

import android.os.RemoteException;

final class SessionStringCallback implements MessageCallback<NotificationEnvelope, Object> {
    private final Host owner;
    private final RemoteSession remoteSession;
    private final ResultListener2 listener;

    SessionStringCallback(Host host, RemoteSession remoteSession, ResultListener2 listener) {
        this.owner = host;
        this.remoteSession = remoteSession;
        this.listener = listener;
    }

    @Override
    public final void deliver(String s) {
        try {
            this.remoteSession.onFailure(s);
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}

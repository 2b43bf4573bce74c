/*
 * Adapts a BaseClient connection listener to ApiClient connection callbacks, forwarding connect
 * and suspend events with their bundle and cause unchanged.
 */
package zalsavel;

import android.os.Bundle;

final class ConnectionForwarder implements BaseClient.ConnectionListener {
    private final ApiClient.ConnectionCallbacks listener;

    ConnectionForwarder(ApiClient.ConnectionCallbacks connectionCallbacks) {
        this.listener = connectionCallbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.listener.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.listener.onConnectionSuspended(cause);
    }
}

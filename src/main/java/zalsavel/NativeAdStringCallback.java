/*
 * Passes a delivered string to the AdRemote as a failure; a RemoteException from that
 * cross-process call is caught and logged, so it never reaches deliver's caller.
 */
package zalsavel;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

final class NativeAdStringCallback implements MessageCallback<UnifiedNativeAdMapper, Object> {
    private final AdRemote adRemote;
    private final ResultListener2 listener;

    NativeAdStringCallback(Host host, AdRemote adRemote, ResultListener2 listener) {
        this.adRemote = adRemote;
        this.listener = listener;
    }

    @Override
    public final void deliver(String s) {
        try {
            this.adRemote.onFailure(s);
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}

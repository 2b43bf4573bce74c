// Stand-in for the network-acceleration SDK's bypass rule action (no file here): turns the SDK's
// proxy selector off, so requests go direct.
package zalsavel;

import java.io.Serializable;

final class BypassAction implements Runnable, Serializable {
    @Override
    public void run() {
        CpxProxySelector selector = MobileSdk.getInstance().proxyJni.proxySelector;
        if (selector != null) {
            selector.setEnabled(false);
        }
    }
}

// Stand-in for the network-acceleration SDK's TLS terminator (its core has no file here): the
// native proxy that would terminate TLS can't run here, so the SDK never makes one and its
// session's sslAccelerator stays null.
package zalsavel;

import java.util.Arrays;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslAccelerator {
    public volatile boolean enabled;
    public X509TrustManager trustManager;
    private SSLSocketFactory socketFactory;

    public SSLSocketFactory getSSLSocketFactory() {
        return socketFactory;
    }

    /** Whether TLS to this host ends at the proxy: the settings' TLS hosts, while enabled. */
    public boolean shouldTerminate(String host) {
        RemoteConfig config = MobileSdk.getInstance().config;
        return enabled && config != null && Arrays.asList(config.tlsHosts).contains(host);
    }

    public boolean isAllowed(String host) {
        return shouldTerminate(host);
    }
}

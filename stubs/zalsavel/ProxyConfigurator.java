// Stand-in for the network-acceleration SDK's proxy factory (its core has no file here): the
// native proxy listens on the device's loopback port; a port below 1 (no native proxy) gives none.
package zalsavel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyConfigurator {
    private ProxyConfigurator() {
    }

    public static Proxy createProxy(int port) {
        return port > 0 ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)) : null;
    }
}

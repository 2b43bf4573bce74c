/*
 * Adapts an SSLServerSocket to logback's SSLConfigurable interface, so that a single SSL parameter
 * configuration can be applied to a server socket. Every method forwards to the wrapped socket.
 */
package zalsavel;

import ch.qos.logback.core.net.ssl.SSLConfigurable;

import javax.net.ssl.SSLServerSocket;

public final class SslServerSocketAdapter implements SSLConfigurable
{

    private final SSLServerSocket socket;

    public SslServerSocketAdapter(final SSLServerSocket socket)
    {
        this.socket = socket;
    }

    @Override
    public String[] getDefaultProtocols()
    {
        // The socket's currently enabled protocols are reported as its defaults, so a
        // configuration that leaves protocols unset keeps whatever is already enabled.
        return socket.getEnabledProtocols();
    }

    @Override
    public void setWantClientAuth(final boolean b)
    {
        socket.setWantClientAuth(b);
    }

    @Override
    public void setEnabledProtocols(final String[] threadIdx) {
        socket.setEnabledProtocols(threadIdx);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return socket.getSupportedCipherSuites();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // In the same way, the currently enabled cipher suites serve as the defaults.
        return socket.getEnabledCipherSuites();
    }

    @Override
    public void setEnabledCipherSuites(final String[] arr) {
        socket.setEnabledCipherSuites(arr);
    }

    @Override
    public String[] getSupportedProtocols() {
        return socket.getSupportedProtocols();
    }

    @Override
    public void setNeedClientAuth(final boolean b) {
        socket.setNeedClientAuth(b);
    }
}

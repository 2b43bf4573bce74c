/*
 * A SocketFactory that creates SSL sockets through a wrapped SSLSocketFactory and applies an
 * SSLParametersConfiguration to each socket before returning it. All four connect overloads follow
 * the same sequence: delegate, configure, return.
 */
package zalsavel;

import ch.qos.logback.core.net.ssl.SSLConfigurableSocket;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SocketFactory
{
    private final SSLSocketFactory delegate;
    private final SSLParametersConfiguration listener;

    public TlsSocketFactory(final SSLParametersConfiguration listener, final SSLSocketFactory factory)
    {
        this.listener = listener;
        delegate = factory;
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException
    {
        // The cast assumes the delegate returns an SSLSocket. Any other socket type raises
        // ClassCastException before configuration runs.
        final SSLSocket s = (SSLSocket) delegate.createSocket(host, port);
        // The socket is configured only after the delegate has created it and before the caller
        // receives it, so the caller never sees an unconfigured socket.
        listener.configure(new SSLConfigurableSocket(s));
        return s;
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort)
            throws IOException, UnknownHostException
    {
        final SSLSocket s = (SSLSocket) delegate.createSocket(host, port, localHost, localPort);
        listener.configure(new SSLConfigurableSocket(s));
        return s;
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException
    {
        final SSLSocket s = (SSLSocket) delegate.createSocket(host, port);
        listener.configure(new SSLConfigurableSocket(s));
        return s;

    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress,
                               final int localPort) throws IOException
    {
        // This overload follows the same delegate-then-configure steps as the other three.
        final SSLSocket s = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        listener.configure(new SSLConfigurableSocket(s));
        return s;
    }


}

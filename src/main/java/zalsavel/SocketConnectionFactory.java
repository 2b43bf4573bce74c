/*
 * Builds connections for SocketServerBase: each name and socket given to newConnection becomes a
 * new ClientConnection, returned as a TaskVisitor.
 */
package zalsavel;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

final class SocketConnectionFactory extends SocketServerBase {

    @Override
    public final TaskVisitor newConnection(String name, Socket socket) throws IOException {
        return new ClientConnection(name, socket);
    }

    /**
     * The server socket goes straight to SocketServerBase.
     */
    public SocketConnectionFactory(ServerSocket serverSocket) {
        super(serverSocket);
    }
}

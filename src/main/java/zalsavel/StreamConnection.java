/*
 * Declares a stream-based connection. It can be opened and closed, gives out its input and output
 * streams, and reports an identifier.
 */
package zalsavel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamConnection {
    void close() throws IOException;

    String getIdentifier();

    void open() throws IOException, ClientException;

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;
}

package zalsavel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Gives the stream EncodingOutputStream writes its frames to; written from that caller.
 */
interface StreamTarget {
    OutputStream getStream() throws IOException;
}

package zalsavel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a resource into the stream a ResourceCache gives it on insert; written from that caller.
 */
public interface ResourceWriter {
    void write(OutputStream os) throws IOException;
}

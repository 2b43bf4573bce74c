package zalsavel;

import java.io.File;
import java.io.IOException;

/**
 * Takes files to work on (DiskCacheTrimmer queues each one for a trim); written from that implementation.
 */
public interface FileQueue {
    void enqueue(File file) throws IOException;
}

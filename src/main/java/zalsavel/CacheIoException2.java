/*
 * Wraps an IOException as a CacheIoException, with or without an extra message.
 */
package zalsavel;

import java.io.IOException;

public final class CacheIoException2 extends CacheIoException {
    public CacheIoException2(String message, IOException cause) {
        super(message, cause);
    }

    public CacheIoException2(IOException cause) {
        super(cause);
    }
}

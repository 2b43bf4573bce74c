/*
 * Collects bytes into an in-memory buffer through an Android Base64OutputStream and turns them
 * into one Base64 string. Call write any number of times, then toString exactly once: it closes
 * both streams to flush the final group and then drops them.
 */
package zalsavel;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Base64Encoder {
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);
    private Base64OutputStream encoder = new Base64OutputStream(buffer, 10);

    public Base64Encoder() {
    }

    public final void write(byte[] bytes) throws IOException {
        encoder.write(bytes);
    }

    @Override
    public final String toString() {
        try {
            encoder.close();
        } catch (IOException e) {
            Logger2.error("HashManager: Unable to convert to Base64.", e);
        }
        try {
            buffer.close();
            return buffer.toString();
        } catch (IOException e2) {
            Logger2.error("HashManager: Unable to convert to Base64.", e2);
            return "";
        } finally {
            buffer = null;
            encoder = null;
        }
    }
}

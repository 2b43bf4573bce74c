/*
 * Buffers written bytes in memory and, on every flush, sends all buffered bytes as one WebSocket
 * frame to the stream of the target given at construction, then flushes that stream. Each
 * constructor sets one target and leaves the other null.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

final class EncodingOutputStream extends ByteArrayOutputStream {
    final StreamTarget streamTarget;
    final SinkTarget sinkTarget;

    EncodingOutputStream(StreamTarget target) {
        this.streamTarget = target;
        this.sinkTarget = null;
    }

    EncodingOutputStream(SinkTarget target) {
        this.streamTarget = null;
        this.sinkTarget = target;
    }

    @Override
    public final void flush()
            throws IOException
    {
      byte[] dataArray;

      // Copying and resetting happen together under the buffer's lock, so bytes written meanwhile
      // go into the next frame instead of being lost.
      synchronized (this) {
        dataArray = ByteBuffer.wrap(this.toByteArray()).array();
        this.reset();
      }
      byte[] websocketFrameBytes = new WebSocketFrame((byte)0x2,true,dataArray).toBytes();

      OutputStream stream = streamTarget != null ? streamTarget.getStream() : sinkTarget != null ? sinkTarget.getStream() : null;
      stream.write(websocketFrameBytes);
      stream = streamTarget != null ? streamTarget.getStream() : sinkTarget != null ? sinkTarget.getStream() : null;
      stream.flush();
    }
}

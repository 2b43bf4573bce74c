/*
 * Reads a DataSource in sequence with look-ahead: peeked bytes are loaded into peekBuffer without
 * moving streamPosition, and later reads and skips drain that buffer from its start before the
 * source is used again. peekBufferPosition marks how far the current peek has advanced and
 * peekBufferLength how many bytes are buffered. All source reads go through readFromSource, which
 * checks for thread interruption and turns an unexpected end of input into EOFException.
 */
package zalsavel;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class StreamReader implements ExtractorInput {

  private static final int DEFAULT_BUFFER_SIZE = 65536;
  private static final int SCRATCH_SPACE_SIZE = 4096;

  private final DataSource dataSource;
  private final long streamLength;

  private long streamPosition;
  private byte[] peekBuffer;
  private int peekBufferPosition;
  private int peekBufferLength;

  /**
   * Discard target that every instance shares for skipped bytes; its contents are never read back.
   */
  private static final byte[] SCRATCH = new byte[SCRATCH_SPACE_SIZE];

  public StreamReader(DataSource dataStream, long position, long streamLength) {
    dataSource = dataStream;
    streamPosition = position;
    this.streamLength = streamLength;
    peekBuffer = new byte[DEFAULT_BUFFER_SIZE];
  }

  @Override
  public final int read(byte[] target, int offset, int length)
    throws IOException, InterruptedException {
    // Buffered bytes are served first and on their own, so a call may return fewer than length
    // even when the source has more; only an empty buffer falls through to the source, where end
    // of input returns -1 and leaves streamPosition unchanged.
    int bytesRead = readFromBuffer(target, offset, length);
    if (bytesRead == 0) {
      bytesRead = readFromSource(target, offset, length, 0, true);
    }
    updatePosition(bytesRead);
    return bytesRead;
  }

  @Override
  public final boolean readFullyAllowEof(byte[] target, int offset, int length,
                                   boolean allowEof) throws IOException, InterruptedException {
    int bytesRead = readFromBuffer(target, offset, length);
    // Continues from the count already copied out of the buffer; the loop ends on a full read or
    // on -1, which readFromSource gives only when nothing was read and allowEof is true.
    while (bytesRead < length && bytesRead != -1) {
      bytesRead = readFromSource(target, offset, length, bytesRead,
        allowEof);
    }
    updatePosition(bytesRead);
    return bytesRead != -1;
  }

  @Override
  public final void readFully(byte[] target, int offset, int length) throws IOException,
    InterruptedException {
    readFullyAllowEof(target, offset, length, false);
  }

  @Override
  public final int skip(int length) throws IOException, InterruptedException {
    int bytesSkipped = discardBuffered(length);
    if (bytesSkipped == 0) {
      bytesSkipped = readFromSource(SCRATCH, 0, Math.min(length,
        SCRATCH.length), 0, true);
    }
    updatePosition(bytesSkipped);
    return bytesSkipped;
  }

  @Override
  public final void skipFully(int length) throws IOException, InterruptedException {
    int bytesSkipped = discardBuffered(length);
    while (bytesSkipped < length && bytesSkipped != -1) {
      // The negative offset cancels the bytesSkipped added inside readFromSource, so each pass
      // writes at SCRATCH[0] and reads at most 4096 bytes; for length 10000 the passes read 4096,
      // 4096 and 1808.
      bytesSkipped = readFromSource(SCRATCH, -bytesSkipped, Math
          .min(length, SCRATCH.length + bytesSkipped), bytesSkipped,
        false);
    }
    updatePosition(bytesSkipped);
  }

  @Override
  public final void peekFully(byte[] target, int offset, int length) throws IOException,
    InterruptedException {
    if (loadBytes(length, false)) {
      System.arraycopy(peekBuffer, peekBufferPosition - length, target,
        offset, length);
    }
  }

  private boolean loadBytes(int bytesToPeek, boolean allowEndOfInput)
    throws IOException, InterruptedException {
    int requiredCapacity = peekBufferPosition + bytesToPeek;
    if (requiredCapacity > peekBuffer.length) {
      // New capacity comes from Util.constrainValue on double the current size, with the needed
      // size plus 65536 and plus 524288 as the other two arguments.
      int newCapacity = Util.constrainValue(peekBuffer.length * 2,
        requiredCapacity + DEFAULT_BUFFER_SIZE, requiredCapacity
          + 524288);
      peekBuffer = Arrays.copyOf(peekBuffer, newCapacity);
    }
    // Counts bytes already buffered ahead of the peek position so only the shortfall is read; with
    // allowEndOfInput false a short source throws EOFException.
    int alreadyRead = Math.min(peekBufferLength - peekBufferPosition,
      bytesToPeek);
    while (alreadyRead < bytesToPeek) {
      alreadyRead = readFromSource(peekBuffer, peekBufferPosition,
        bytesToPeek, alreadyRead, false);
      if (alreadyRead == -1) {
        return false;
      }
    }
    peekBufferPosition += bytesToPeek;
    peekBufferLength = Math.max(peekBufferLength, peekBufferPosition);
    return true;
  }

  @Override
  public final void advancePeek(int length) throws IOException, InterruptedException {
    loadBytes(length, false);
  }

  @Override
  public final void resetPeekPosition() {
    peekBufferPosition = 0;
  }

  @Override
  public final long getPosition() {
    return streamPosition;
  }

  @Override
  public final long getLength() {
    return streamLength;
  }

  private int discardBuffered(int maxDiscard) {
    int discarded = Math.min(peekBufferLength, maxDiscard);
    trimBuffer(discarded);
    return discarded;
  }

  private int readFromBuffer(byte[] target, int offset, int length) {
    int bytesRead = 0;
    if (peekBufferLength != 0) {
      bytesRead = Math.min(peekBufferLength, length);
      System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
      trimBuffer(bytesRead);
    }
    return bytesRead;
  }

  private void trimBuffer(int bytesConsumed) {
    peekBufferLength -= bytesConsumed;
    peekBufferPosition = 0;
    byte[] trimmedBuffer = peekBuffer;
    // Shrinks only when the remaining bytes are more than 524288 below the capacity, e.g. 100
    // bytes left in a 1048576-byte buffer move into a new 65636-byte array; a default 65536-byte
    // buffer is always reused.
    if (peekBufferLength < peekBuffer.length - 524288) {
      trimmedBuffer = new byte[peekBufferLength + DEFAULT_BUFFER_SIZE];
    }
    System.arraycopy(peekBuffer, bytesConsumed, trimmedBuffer, 0,
      peekBufferLength);
    peekBuffer = trimmedBuffer;
  }

  private int readFromSource(byte[] target, int offset, int bytesToRead,
                             int bytesAlreadyRead, boolean allowEndOfInput)
    throws InterruptedException, IOException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    int bytesRead = dataSource.read(target, offset + bytesAlreadyRead,
      bytesToRead - bytesAlreadyRead);
    if (bytesRead == -1) {
      if (bytesAlreadyRead == 0 && allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesAlreadyRead + bytesRead;
  }

  private void updatePosition(int bytesRead) {
    if (bytesRead != -1) {
      streamPosition += bytesRead;
    }
  }
}

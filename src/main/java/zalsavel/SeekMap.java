package zalsavel;

/**
 * Tells whether and where a stream can be sought (ChunkIndex); written from that implementation.
 */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    long getOffset(long timeUs);
}

/*
 * Indexes a stream as parallel per-chunk arrays of sizes, byte offsets, durations and start times,
 * and answers seek queries from them: getChunkIndex maps a time to a chunk through
 * Util.binarySearchFloor over timesUs, and getOffset returns that chunk's byte offset.
 */
package zalsavel;

public final class ChunkIndex implements SeekMap {

    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    private final long totalDurationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        // Total duration is the last chunk's start time plus its duration, e.g. times {0, 1000}
        // and durations {1000, 1500} give 2500; with no chunks it is 0.
        if (length > 0) {
            totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            totalDurationUs = 0;
        }
    }

    /**
     * Returns the index of the chunk containing the given timestamp, in microseconds.
     */
    public final int getChunkIndex(long timeUs) {
        return Util.binarySearchFloor(timesUs, timeUs, true, true);
    }

    /**
     * @return {@code true} indicating the index is seekable.
     */
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return totalDurationUs;
    }


    @Override
    public final long getOffset(long timeUs) {
        return offsets[getChunkIndex(timeUs)];
    }
}

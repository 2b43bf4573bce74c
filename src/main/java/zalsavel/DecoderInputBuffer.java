/*
 * Holds one input sample for a decoder: a ByteBuffer of data, its timestamp, crypto info and the
 * flags kept by BaseBuffer. ensureSpaceFor checks that data can take more bytes past its current
 * position, and clear runs the base clear and then clears data if it exists.
 */
package zalsavel;

import java.nio.ByteBuffer;

public final class DecoderInputBuffer extends BaseBuffer {
    public final CryptoInfo cryptoInfo;
    public ByteBuffer data;
    public long timeUs;
    private final int reserved;

    public DecoderInputBuffer(int mode) {
        this.cryptoInfo = new CryptoInfo();
        this.reserved = 0;
    }

    // Growing the buffer is not supported, so this always throws.
    private ByteBuffer allocateBuffer(int requiredCapacity) throws IllegalStateException {
        int currentCapacity;
        if (this.data == null) {
            currentCapacity = 0;
        } else {
            currentCapacity = this.data.capacity();
        }
        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }

    /**
     * Returns normally only when data is non-null and its capacity covers position plus length;
     * for example capacity 100 at position 40 accepts length 60, but length 61 reaches
     * allocateBuffer and throws with the message Buffer too small (100 < 101).
     */
    public final void ensureSpaceFor(int length) throws IllegalStateException {
        if (this.data == null) {
            this.data = this.allocateBuffer(length);
        } else {
            int capacity = this.data.capacity();
            int position = this.data.position();
            int requiredCapacity = position + length;
            if (capacity < requiredCapacity) {
                ByteBuffer newData = this.allocateBuffer(requiredCapacity);
                if (position > 0) {
                    this.data.position(0);
                    this.data.limit(position);
                    newData.put(this.data);
                }

                this.data = newData;
            }
        }

    }

    public final boolean isEncrypted() {
        return this.getFlag(1073741824);
    }

    @Override
    public final void clear() {
        super.clear();
        if (this.data != null) {
            this.data.clear();
        }

    }
}

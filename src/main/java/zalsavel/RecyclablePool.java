/*
 * Tracks up to 64 circular buffers keyed by string, each built with capacity maxSize.
 */
package zalsavel;

import ch.qos.logback.core.spi.AbstractComponentTracker;

public final class RecyclablePool<E> extends AbstractComponentTracker {
    int maxSize = 256;

    public RecyclablePool() {
        super();
        setMaxComponents(64);
    }

    @Override
    protected final Object buildComponent(String str) {
        return new CircularBuffer<E>(this.maxSize);
    }

    /**
     * A buffer is emptied before the tracker drops it.
     */
    @Override
    protected final void processPriorToRemoval(Object buffer) {
        ((CircularBuffer) buffer).clear();
    }

    @Override
    protected final boolean isComponentStale(Object obj) {
        // Staleness never removes a buffer.
        return false;
    }
}

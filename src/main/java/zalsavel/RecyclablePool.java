package zalsavel;

public final class RecyclablePool<E> extends AbstractPool {
    /**
     * Read when each buffer is created, so a change affects only buffers made afterwards.
     */
    int maxSize = 256;

    public RecyclablePool() {
        super();
        setCapacity(64);
    }

    @Override
    protected final Object createObject(String str) {
        return new CircularBuffer<E>(this.maxSize);
    }

    @Override
    protected final void releaseObject(Object buffer) {
        ((CircularBuffer) buffer).clear();
    }

    @Override
    protected final boolean isReusable(Object obj) {
        return false;
    }
}

package zalsavel;

/**
 * A buffer that elements are added to (NoOpBuffer drops them); written from that subclass.
 */
public abstract class BufferBase<E> {
    public abstract void add(E element);
}

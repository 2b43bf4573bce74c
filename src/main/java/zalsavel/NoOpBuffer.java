/*
 * BufferBase whose add drops every element.
 */
package zalsavel;

public final class NoOpBuffer<E> extends BufferBase<E> {
    @Override // zalsavel.BufferBase
    public final void add(E element) {
    }
}

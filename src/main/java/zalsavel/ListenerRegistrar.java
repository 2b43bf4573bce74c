package zalsavel;

/**
 * Takes listeners of events of type E (ListenerRegistry); written from that implementation and its
 * listeners' callers, with only the members they use.
 */
public interface ListenerRegistrar<E> {
    void addListener(Listener<E> listener);

    /** Gets each dispatched event, and onClose when the registry closes. */
    interface Listener<E> {
        void onEvent(E value);

        void onClose();
    }
}

package zalsavel;

/**
 * Binds a value of type T (PlacementCallback.bindValue); written from that caller, which names only the type.
 */
public interface ValueBinder<T> {
}

package zalsavel;

/**
 * A listener added to and removed from an ApiClientBase; written from that caller, which names only the type.
 */
public interface ClientListener {
}

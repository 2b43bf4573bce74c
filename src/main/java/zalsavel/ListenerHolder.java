package zalsavel;

/**
 * Keeps only the connection it is given; the host argument is accepted but not stored.
 */
final class ListenerHolder {
    private final Connection2 holder;

    ListenerHolder(Host host, Connection2 connection) {
        this.holder = connection;
    }
}

package zalsavel;

/**
 * Keeps only the connection it is given; the host argument is accepted but not stored.
 */
final class ListenerHolder3 {
    private final Connection2 holder;

    ListenerHolder3(Host host, Connection2 connection) {
        this.holder = connection;
    }
}

package zalsavel;

/**
 * A store's events (LiveDataStore); written from that caller, with only the members it uses: the
 * first event every store starts with, an update, and an error carrying its cause.
 */
public interface Store {
    Event INITIAL = new Event();

    class Event {
        public static class Update extends Event {
        }

        public static class Error extends Event {
            public Throwable cause;
        }
    }
}

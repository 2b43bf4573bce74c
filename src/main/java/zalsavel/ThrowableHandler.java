package zalsavel;

/**
 * Lets an unchecked throwable (RuntimeException, Error) go on as it is; StorageStatsCache wraps the rest. Written from that caller.
 */
public final class ThrowableHandler {
    private ThrowableHandler() {
    }

    public static void handle(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
    }
}

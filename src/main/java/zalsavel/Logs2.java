/*
 * Logging facade whose calls only make sure a backend exists. The backend is a DefaultLogBackend
 * created lazily on first use.
 */
package zalsavel;

public class Logs2 {
    public static final Logger NO_OP = new NoOpLogger();
    /**
     * Volatile so that the double-checked creation in getBackend publishes a fully built backend
     * to other threads.
     */
    private static volatile LogBackend backend = null;

    public interface Logger {
    }

    static final class NoOpLogger implements Logger {
        private NoOpLogger() {
        }
    }

    public interface LogBackend {
    }

    private Logs2() {
    }

    public static void log(String tag) {
        getBackend();
    }

    public static void flush() {
        getBackend();
    }

    public static boolean isEnabled() {
        // The backend is created but not consulted, so the result is always false.
        getBackend();
        return false;
    }

    private static LogBackend getBackend() {
        if (backend == null) {
            synchronized (Logs2.class) {
                if (backend == null) {
                    backend = new DefaultLogBackend();
                }
            }
        }
        return backend;
    }
}

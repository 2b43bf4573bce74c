package zalsavel;

/**
 * The error of a faulted task that nobody read (written from ResourceCleaner).
 */
final class UnobservedErrorNotifier extends RuntimeException {
    UnobservedErrorNotifier(Throwable cause) {
        super(cause);
    }
}

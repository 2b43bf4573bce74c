package zalsavel;

/**
 * Thrown by KeyedMatcher.matches; written from that caller.
 */
public class InvalidStateException extends Exception {
}

package zalsavel;

/**
 * Thrown by a scheduled task that needs the network when there is none (ScheduledTask then waits
 * for the network instead of spending a retry); written from that caller.
 */
public class NoNetworkException extends Exception {
}

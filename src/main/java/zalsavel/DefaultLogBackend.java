package zalsavel;

/**
 * The log backend Logs2 creates when none is set; written from that caller, which calls no member of it.
 */
final class DefaultLogBackend implements Logs2.LogBackend {
}

package zalsavel;

/**
 * The key/value pairs a LogEvent carries; written from that caller, which names only the type.
 */
public class KeyValues {
}

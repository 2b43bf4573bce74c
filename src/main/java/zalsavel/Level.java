package zalsavel;

/**
 * The level of a LogEvent; written from that caller, which names only the type.
 */
public class Level {
}

package zalsavel;

/**
 * What LogEvent is; written from that caller, which implements no member.
 */
public interface LoggingEvent {
}

/*
 * Plain holder for one logging event's logger name, message, arguments, throwable, timestamp,
 * level and key values.
 */
package zalsavel;

public final class LogEvent implements LoggingEvent {
    public KeyValues keyValues;
    String loggerName;
    String message;
    Object[] argumentArray;
    String format;
    Throwable throwable;
    long timestamp;
    Level level;
}

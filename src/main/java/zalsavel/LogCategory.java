package zalsavel;

/**
 * The category an EventLogger records under; written from its callers, which name only the type.
 */
public class LogCategory {
}

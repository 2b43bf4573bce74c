package zalsavel;

import java.util.Map;

/**
 * Takes the log calls of a component; written from its implementation NoOpLogger (the members it overrides).
 */
public interface EventLogger {
    void logFlag(String tag, String name, boolean flag);

    void logMessage(String tag, String name, String message);

    void logEvent(String tag, String name, Map<String, String> params);

    void logError(String tag, String message, Throwable error, Map<String, String> params);

    void logDetails(String tag, String name, Map<String, String> details);

    boolean isEnabled(String name);

    void recordEvent(LogCategory category, String name, boolean flag);

    void recordError(LogCategory category, String message, Throwable error, boolean flag);

    void logObject(LogCategory category, Object obj, String label, boolean flag);

    void logPair(String key, String value);

    void logSingle(String message);
}

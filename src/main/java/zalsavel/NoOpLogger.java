/*
 * Implements EventLogger by discarding everything: every logging and recording method has an empty
 * body, and isEnabled always returns false. It can stand in wherever an EventLogger is needed but
 * no output or side effect is wanted.
 */
package zalsavel;

import java.util.Map;

public class NoOpLogger implements EventLogger {
    @Override
    public void logFlag(String tag, String name, boolean flag) {

    }

    @Override
    public void logMessage(String tag, String name, String message) {

    }

    @Override
    public void logEvent(String tag, String name, Map<String, String> params) {

    }

    @Override
    public void logError(String tag, String message, Throwable error, Map<String, String> params) {

    }

    @Override
    public void logDetails(String tag, String name, Map<String, String> details) {

    }

    @Override
    public boolean isEnabled(String name) {
        // Reports every name as disabled, so callers that check this first skip building log data.
        return false;
    }

    @Override
    public void recordEvent(LogCategory category, String name, boolean flag) {

    }

    @Override
    public void recordError(LogCategory category, String message, Throwable error, boolean flag) {

    }

    @Override
    public void logObject(LogCategory category, Object obj, String label, boolean flag) {

    }

    @Override
    public void logPair(String key, String value) {

    }

    @Override
    public void logSingle(String message) {

    }
}

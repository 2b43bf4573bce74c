package com.zalsavel.mangarock.android.lib.logs;

/**
 * Logging calls of the app's logger ({@link Logger}): untagged and tagged messages per level.
 */
public interface ILogger {
    void d(String message);

    void d(String tag, String message);

    void e(String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void exception(Exception e);

    void i(String message);

    void i(String tag, String message);

    boolean isLoggable(String tag, int level);

    void log(String message);

    void log(String tag, String message);

    void v(String message);

    void v(String tag, String message);

    void w(String message);

    void w(String tag, String message);

    void w(String tag, String message, Throwable throwable);
}

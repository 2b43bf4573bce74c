/*
 * Declares a logging interface: isLoggable takes an int level, and wtf plus five one-letter
 * methods each take a tag and message, the five also having an overload that adds a Throwable.
 */
package zalsavel;

public interface Logger3 {
    boolean isLoggable(int logLevel);

    void wtf(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);
}

/*
 * Logback converter that prints the method name of the event's first caller frame, or "?" when
 * there is no caller data.
 */
package zalsavel;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class MethodNameConverter extends ClassicConverter {
    @Override
    public final String convert(ILoggingEvent obj) {
        StackTraceElement[] stack = obj.getCallerData();
        return (stack != null && stack.length > 0) ? stack[0].getMethodName() : "?";
    }
}

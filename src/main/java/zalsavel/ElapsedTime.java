/*
 * Logback converter that prints each event's timestamp minus the logger context's birth time,
 * caching the string for the most recent timestamp.
 */
package zalsavel;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class ElapsedTime extends ClassicConverter {
    long lastTime = -1;
    String cachedValue = null;

    private String formatElapsed(ILoggingEvent ctx) {
        long curTime = ctx.getTimeStamp();
        String value;
        // The lock keeps lastTime and cachedValue consistent; events sharing one timestamp, e.g. a
        // context born at 1000 and events logged at 1250, reuse the cached "250".
        synchronized (this) {
            if (curTime != lastTime) {
                lastTime = curTime;
                cachedValue = Long.toString(curTime - ctx.getLoggerContextVO().getBirthTime());
            }
            value = cachedValue;
        }
        return value;
    }

    @Override
    public final String convert(ILoggingEvent obj) {
        return formatElapsed(obj);
    }
}

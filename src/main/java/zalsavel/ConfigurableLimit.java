/*
 * Base logback converter in which a subclass computes a string for each event, which is then
 * shortened by an abbreviator chosen from the first pattern option.
 */
package zalsavel;

import ch.qos.logback.classic.pattern.Abbreviator;
import ch.qos.logback.classic.pattern.ClassNameOnlyAbbreviator;
import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public abstract class ConfigurableLimit extends ClassicConverter {
    Abbreviator limit = null;

    @Override
    public final String convert(ILoggingEvent obj) {
        ILoggingEvent ctx = (ILoggingEvent)obj;
        String value = computeValue(ctx);
        return limit != null ? limit.abbreviate(value) : value;
    }

    protected abstract String computeValue(ILoggingEvent context);

    /**
     * An option of 0 picks the class-name-only abbreviator, and a positive number such as 30
     * builds ClassNameFormatter(30); a negative, non-numeric or absent option leaves limit null,
     * so convert returns the value unchanged.
     */
    @Override
    public final void start() {
        String value = getFirstOption();
        if (value != null) {
            try {
                int length = Integer.parseInt(value);
                if (length == 0) {
                    limit = new ClassNameOnlyAbbreviator();
                } else if (length > 0) {
                    limit = new ClassNameFormatter(length);
                }
            } catch (NumberFormatException e) {
            }
        }
    }
}

/*
 * Logback converter that prints the value of the property named by its first option.
 */
package zalsavel;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public final class PropertyValue extends ClassicConverter {
    String key;

    @Override
    public final String convert(ILoggingEvent obj) {
        String value;
        ILoggingEvent ctx = obj;
        // With no option the output is a fixed marker string; otherwise the logger context's
        // property map wins over a JVM system property, and null is returned when neither has the
        // key.
        if (this.key == null) {
            value = "Property_HAS_NO_KEY";
        } else {
            value = ctx.getLoggerContextVO().getPropertyMap().get(this.key);
            if (value == null) {
                value = System.getProperty(this.key);
            }
        }
        return value;
    }

    @Override 
    public final void start() {
        String value = getFirstOption();
        // Without a value, key stays null and super.start() is skipped.
        if (value != null) {
            this.key = value;
            super.start();
        }
    }
}

package zalsavel;

import android.util.Log;

/**
 * Logging abstraction.  To set your own logging implementation, use {@link
 * #setLogger(Logger4)}.
 */
public abstract class Logger4 {

    private static final int MAX_TAG_LENGTH = 20;

    private static Logger4 sLogger;

    /**
     * Default implementation of the logger.
     */
    public static final class DefaultLogger extends Logger4 {
        private int level;

        public DefaultLogger(int logLevel) {
            super();
            this.level = logLevel;
        }

    }

    /**
     * Formats tags for the WorkManager logger.  Logging tags are capped at 23 characters.  This
     * method truncates the tag to 20 characters and prefixes it with "WM-".
     *
     * @param tag The tag to format
     * @return A formatted tag.  E.g. input "Processor" is output as "WM-Processor".
     */
    public static String formatTag(String tag) {
        // A null tag throws NullPointerException here.
        int length = tag.length();
        final String tagPrefix = "WM-";
        // Capacity 3 + 20 = 23 fits the longest possible result without resizing.
        StringBuilder tagBuilder = new StringBuilder(tagPrefix.length() + MAX_TAG_LENGTH);
        tagBuilder.append(tagPrefix);
        // A 25-character tag becomes "WM-" plus its first 20 characters, 23 in all. Exactly 20
        // characters keeps the whole tag.
        if (length >= MAX_TAG_LENGTH) {
            tagBuilder.append(tag.substring(0, MAX_TAG_LENGTH));
        } else {
            tagBuilder.append(tag);
        }
        return tagBuilder.toString();
    }

    /**
     * Sets the default implementation of the Logger.
     *
     * @param logger The Logger to use
     */
    public static synchronized void setLogger(Logger4 logger) {
        // Passing null makes the next getLogger() call create a fresh default logger.
        sLogger = logger;
    }

    /**
     * @return The current logger, creating the default one if none is set
     */
    public static synchronized Logger4 getLogger() {
        // Lazily creates a DEBUG-level default under the class lock, so concurrent first calls
        // share one instance.
        if (sLogger == null) {
            sLogger = new DefaultLogger(Log.DEBUG);
        }
        return sLogger;
    }
}

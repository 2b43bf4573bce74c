package zalsavel;

import timber.log.Timber;

/**
 * Tagged trace log: a section hands its messages, under its tag, to the trees planted in Timber.
 */
public final class Tracer {
    public static TraceSection tag(String tag) {
        return new TraceSection(tag);
    }

    public static TraceSection section(String name) {
        return new TraceSection(name);
    }

    public static final class TraceSection {
        private final String tag;

        TraceSection(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Timber.tag(tag).d(message);
        }

        public void info(String message) {
            Timber.tag(tag).i(message);
        }

        public void log(String message) {
            Timber.tag(tag).i(message);
        }
    }
}

package zalsavel;

import android.util.Log;

/**
 * Tagged trace log: a section writes its messages to the Android log under its tag.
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
            Log.d(tag, message);
        }

        public void info(String message) {
            Log.i(tag, message);
        }
    }
}

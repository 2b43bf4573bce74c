// Stand-in for Countly analytics (ly.count.android.sdk.Event): only its parameter value type EP.
package ly.count.android.sdk;

public class Event {
    private Event() {
    }

    /** One event parameter value. */
    public static final class EP {
        private final Object value;

        private EP(Object value) {
            this.value = value;
        }

        public static EP withString(String value) {
            return new EP(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}

/*
 * Carries only an empty Companion singleton and has no state or behaviour of its own.
 */
package zalsavel;

public final class Defaults {

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((byte) 0);
}

/*
 * Abstracts the nanosecond time source; getInstance returns one shared instance backed by
 * System.nanoTime, and subclasses can supply another source.
 */
package zalsavel;

public abstract class Clock {
    private static final Clock SYSTEM = new Clock() {
        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };

    public static Clock getInstance() {
        return SYSTEM;
    }

    protected Clock() {
    }

    public abstract long nanoTime();
}

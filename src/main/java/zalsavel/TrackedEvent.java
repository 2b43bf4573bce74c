/*
 * Value object for one tracked event: name, value and timestamp fixed at creation, plus a mutable
 * sent flag.
 */
package zalsavel;

public final class TrackedEvent {
    public final String name;
    /**
     * Only mutable field; starts false and can be changed by code in this package.
     */
    boolean sent;
    public final long timestamp;
    public final String value;

    public TrackedEvent(String name, String value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        this.sent = false;
    }
}

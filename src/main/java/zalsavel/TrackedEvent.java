package zalsavel;

public final class TrackedEvent {
    public final String name;
    /**
     * The only non-final field. It starts false and is package-visible so it can be marked later.
     */
    boolean sent;
    public final long timestamp;
    public final String value;

    public TrackedEvent(String str, String str2, long j) {
        this.name = str;
        this.value = str2;
        this.timestamp = j;
        this.sent = false;
    }
}

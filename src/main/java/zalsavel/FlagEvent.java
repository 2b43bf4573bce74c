/*
 * Event storing two booleans, of which only first is readable outside the class.
 */
package zalsavel;

public final class FlagEvent extends EventBase {
    public final boolean first;
    private final boolean second;

    public FlagEvent(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Event carrying two public immutable booleans, unlike FlagEvent, which exposes only first.
 */
package zalsavel;

public final class TwoFlagEvent extends EventBase {
    public final boolean first;
    public final boolean second;

    public TwoFlagEvent(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}

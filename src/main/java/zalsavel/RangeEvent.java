/*
 * AbstractSource event carrying two ints; the constructor stores them as given and does not check
 * their order.
 */
package zalsavel;

public final class RangeEvent extends AbstractSource {
    public final int rangeStart;
    public final int rangeEnd;
    public RangeEvent(final int rangeStart, final int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}

/*
 * Event carrying one immutable boolean flag, set at construction.
 */
package zalsavel;

public final class SingleFlagEvent extends EventBase {
    public final boolean flag;

    public SingleFlagEvent(boolean flag) {
        this.flag = flag;
    }
}

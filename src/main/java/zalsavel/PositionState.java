/*
 * An immutable pair of index and enabled flag; the no-argument form means index -1, disabled.
 */
package zalsavel;

public class PositionState {
    public final int index;
    public final boolean enabled;

    public PositionState(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    public PositionState() {
        this(-1, false);
    }
}

/*
 * Mutable flag and count, starting at false and 0, handed to applyRewardDelta.
 */
package zalsavel;

public class ToggleState {
    public boolean enabled = false;
    public int count = 0;

    private ToggleState(boolean enabled, int count) {
    }

    public ToggleState() {
        this(false, 0);
    }
}

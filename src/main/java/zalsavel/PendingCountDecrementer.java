package zalsavel;

public final class PendingCountDecrementer extends LayoutNode {
    public PendingCountDecrementer(Owner owner) {
        super(owner);
    }

    @Override
    public final void decrementCount(ChildTracker childTracker) {
        super.decrementCount(childTracker);
        // Runs after the base decrement; each call lowers flags by exactly one.
        childTracker.flags--;
    }
}

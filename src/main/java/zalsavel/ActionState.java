package zalsavel;

/**
 * Whether the old grid screens' action (the activity their action menu item opens) is applied;
 * shared by those screens and cleared when one goes away.
 */
public final class ActionState {
    public static volatile boolean checked;

    private ActionState() {
    }

    public static void reset() {
        checked = false;
    }
}

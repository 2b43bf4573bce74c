package zalsavel;

/**
 * The debug-mode check that the old logger still calls where its debug-only output was dropped;
 * the result is unused there. Release behaviour: not in debug mode.
 */
public final class AccountActions {

    private AccountActions() {
    }

    public static boolean record() {
        return false;
    }
}

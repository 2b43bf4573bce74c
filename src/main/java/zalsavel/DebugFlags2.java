/*
 * Flag holder whose isEnabled check returns true regardless of any state.
 */
package zalsavel;

public final class DebugFlags2 {
    private static final Logger logger = Logger.createLogger().tag("FBHacker").reset();

    public static boolean isEnabled() {
        return true;
    }

}

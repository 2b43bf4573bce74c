/*
 * Process-wide Boolean bus with one eagerly created instance; its nested subscriber acts only
 * while its activity is alive and has window focus.
 */
package zalsavel;

import android.app.Activity;

public final class BooleanEventBus extends ActivityEventBus<Boolean> {

    private static BooleanEventBus instance = new BooleanEventBus();

    private BooleanEventBus() {
    }

    public static BooleanEventBus getInstance() {
        return instance;
    }

    public static abstract class FocusedBooleanSubscriber extends ActivityObserver<Boolean> {

        public FocusedBooleanSubscriber(Activity view) {
            super(view);
        }

        @Override
        final void onValue(Boolean value) {
            if (isActivityAlive() && activityRef.get().hasWindowFocus()) {
                // Delivers true whatever value was emitted, so a false emission also triggers
                // delivery.
                deliver(true);
            }
        }
    }
}

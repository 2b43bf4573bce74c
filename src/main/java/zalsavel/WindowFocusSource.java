/*
 * Holds one shared ActivityEventBus of window-focus Booleans. Its subscribers pass a value on only
 * when it is true and their activity is alive and focused.
 */
package zalsavel;

import android.app.Activity;

public final class WindowFocusSource extends ActivityEventBus<Boolean> {
    private WindowFocusSource() {
    }

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static WindowFocusSource instance = new WindowFocusSource();

    public static WindowFocusSource getInstance() {
        return instance;
    }

    public static abstract class WindowFocusSubscriber extends ActivityObserver {
        public WindowFocusSubscriber(Activity activity) {
            super(activity);
        }

        @Override
        final void onValue(Object value) {
            Boolean hasFocus = (Boolean) value;
            // Checked before the activity reference is read, so a dead activity receives nothing.
            if (!isActivityAlive()) return;
            if (((Activity) activityRef.get()).hasWindowFocus() && hasFocus == Boolean.TRUE) {
                deliver(Boolean.TRUE);
            }
        }

    }

}

/*
 * Process-wide Integer bus with one eagerly created instance. Its nested subscriber totals counts
 * while its activity lacks window focus and hands the total over once focus returns, either on a
 * later positive emission or on flush. With enabled false, values are ignored, not saved.
 */
package zalsavel;

import android.app.Activity;

public final class IntegerEventBus extends ActivityEventBus<Integer> {

    private static IntegerEventBus instance = new IntegerEventBus();

    private IntegerEventBus() {
    }

    public static IntegerEventBus getInstance() {
        return instance;
    }

    public static abstract class IntegerCounterSubscriber extends ActivityObserver<Integer> {
        private int pendingCount = 0;

        public boolean enabled = true;

        public IntegerCounterSubscriber(Activity view) {
            super(view);
        }

        @Override
        final void onValue(Integer value) {
            if (enabled && isActivityAlive()) {
                if (activityRef.get().hasWindowFocus()) {
                    // While focused, only positive values lead to delivery; a zero or negative
                    // value is dropped here and not added.
                    if (value > 0) {
                        this.pendingCount += value;
                        if (pendingCount > 0) {
                            deliver(pendingCount);
                            pendingCount = 0;
                        }
                    }
                } else {
                    // Unfocused, every value adds to the total, zero and negatives included; for
                    // example 2 and 3 while unfocused, then 1 once focused, delivers 6.
                    pendingCount += value;
                }
            }
        }

        public final void flush() {
            if (enabled && isActivityAlive() && pendingCount > 0) {
                deliver(pendingCount);
                pendingCount = 0;
            }
        }
    }
}

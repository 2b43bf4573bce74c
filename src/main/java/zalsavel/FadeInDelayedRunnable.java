package zalsavel;

import android.view.View;

/**
 * Notifies the item's callback with the button view and marks the item as shown.
 */
final class FadeInDelayedRunnable implements Runnable {
    public final View view;
    public final FadeInEndRunnable endRunnable;

    FadeInDelayedRunnable(View view, FadeInEndRunnable endRunnable) {
        this.view = view;
        this.endRunnable = endRunnable;
    }

    @Override
    public final void run() {
        // The callback is optional here, but shown is always set, so a later bind draws the card
        // opaque without animating.
        ViewReadyListener it = endRunnable.step.runnable.item.callback;
        if (it != null) {
            it.onViewReady(view);
        }
        endRunnable.step.runnable.item.shown = true;
    }
}

package zalsavel;

import android.view.View;

/**
 * Posts the final step on the button view after a delay.
 */
final class FadeInEndRunnable implements Runnable {
    public final FadeInStep step;

    FadeInEndRunnable(FadeInStep step) {
        this.step = step;
    }

    @Override
    public final void run() {
        View view = step.runnable.item.getButtonView();
        if (view != null) {
            // The ready step runs 1500 ms after the title fade ends. A null button view stops the
            // chain, and shown is never set.
            view.postDelayed(new FadeInDelayedRunnable(view, this), 1500);
        }
    }
}

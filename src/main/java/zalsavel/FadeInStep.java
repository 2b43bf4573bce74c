/*
 * Second link of the fade chain, run when the subtitle fade ends. It fades the title in over 500
 * ms with no start delay and then passes on to FadeInEndRunnable. A null title view ends the
 * chain, leaving shown false, so the next bind fades again.
 */
package zalsavel;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades in the title view, then continues with the button step.
 */
final class FadeInStep implements Runnable {
    public final FadeInRunnable runnable;

    FadeInStep(FadeInRunnable runnable) {
        this.runnable = runnable;
    }

    public final void run() {
        View titleView = runnable.item.getTitleView();
        ViewPropertyAnimator animator;
        // title
        ViewPropertyAnimator titleAnim = null;
        if (titleView != null &&
                (animator = titleView.animate()) != null &&
                (titleAnim = animator.alpha(1f)) != null &&
                (titleAnim = titleAnim.setDuration(500)) != null) {
            titleAnim.withEndAction(new FadeInEndRunnable(this));
        }
    }
}

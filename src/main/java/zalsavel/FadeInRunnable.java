/*
 * First step of the landing-row fade chain. It fades the subtitle to full opacity over 500 ms
 * after a 500 ms delay and then hands off to FadeInStep. With a null subtitle view the chain stops
 * here: shown stays false and the callback never fires.
 */
package zalsavel;

import android.view.View;
import android.view.ViewPropertyAnimator;

final class FadeInRunnable implements Runnable {
    final LandingPageItem item;

    FadeInRunnable(final LandingPageItem runnable) {
        this.item = runnable;
    }

    public final void run() {
        ViewPropertyAnimator animator;
        View subtitleView = item.getSubtitleView();
        ViewPropertyAnimator subtitleAnim = null;
        // Each link is null-checked before the next call, so any null result ends the chain
        // without an end action.
        if (subtitleView != null &&
                (animator = subtitleView.animate()) != null &&
                (subtitleAnim = animator.alpha(1f)) != null &&
                (subtitleAnim = subtitleAnim.setDuration(500)) != null &&
                (subtitleAnim = subtitleAnim.setStartDelay(500)) != null) {
            subtitleAnim.withEndAction(new FadeInStep(this));
        }
    }
}

/*
 * Animator update listener that forwards every update of a ValueAnimator to the static
 * updateCountdown method for the captured NextChapterButton, passing the animator so the current
 * animated value can be read there.
 */
package zalsavel;

import android.animation.ValueAnimator;

import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton;

public final class NextChapterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final NextChapterButton button;

    public NextChapterAnimatorListener(NextChapterButton button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        NextChapterButton.updateCountdown(this.button, valueAnimator);
    }
}

/*
 * Update listener shared by FastScroller's hide and show animators. On each frame it recomputes
 * the scroller's slideOffset from the animated value, which draw() adds to the track and thumb
 * left edges, and then notifies the scroller's ScrollListener.
 */
package zalsavel;

import android.animation.ValueAnimator;

// ---------------------------------------------------------------------------------------------
// Thumb animation updater

final class ThumbAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final FastScroller fastScroller;

    ThumbAnimationUpdater(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fastScroller.isRtl) {
            // RTL: the offset is negated, e.g. popupOffset 12 at value 0.5 gives -6.
            fastScroller.slideOffset = -(int) (fastScroller.popupOffset * ((float) animation.getAnimatedValue()));
        } else {
            // LTR: the offset moves from thumbStartOffset at 0 to popupOffset at 1; e.g. a start
            // of 0, popupOffset 12 and value 0.5 give 6.
            fastScroller.slideOffset = fastScroller.thumbStartOffset +
                    (int) (((float) animation.getAnimatedValue()) * (fastScroller.popupOffset - fastScroller.thumbStartOffset));
        }
        fastScroller.listener.onPositionChanged();
    }
}

/*
 * Draws a fading scrollbar track and thumb over a RecyclerView and lets the user drag the thumb to
 * scroll. The scroll listener turns the list's offset and range into thumbPosition and thumbSize
 * and shows the bar. setState moves between hidden, shown and dragging, and schedules
 * hideRunnable, which fades the bar out through fadeAnimator. The animator listeners set both
 * drawables' alpha and update fadeState, and a finished fade-out returns state to 0. Touch
 * handling claims a press on the thumb strip and turns vertical movement into scrollBy calls.
 */
package zalsavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public final class ChapterScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    final ColorDrawable trackDrawable;
    final GradientDrawable thumbDrawable;
    final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Bar state: 0 hidden, 1 shown, 2 thumb being dragged.
     */
    int state;
    RecyclerView recyclerView;
    int thumbPosition;
    int thumbSize;
    private int viewWidth = 0;
    int viewHeight = 0;
    private int touchState;
    private int thumbHeight = 120;
    private int thumbWidth = 12;
    private int trackWidth = 2;
    private int margin = 10;
    private boolean isRtl = false;
    private float touchStartY;
    /**
     * Must be set true by the owner; while false the scroll listener hides the bar and onDrawOver
     * draws nothing.
     */
    public boolean isScrollable = false;
    /**
     * Fade phase: 0 faded out, 1 fading in, 2 fully shown, 3 fading out.
     */
    int fadeState = 0;
    // Host view scroll listener
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView rv, int dx, int dy) {
            int verticalRange;
            int offset;
            offset = rv.computeVerticalScrollOffset();
            if (!isScrollable) {
                if (state != 0) {
                    setState(0);
                }
            } else {
                verticalRange = recyclerView.computeVerticalScrollRange();
                // A zero range would divide by zero below, so the bar is hidden instead.
                if (verticalRange == 0) {
                    if (state != 0) {
                        setState(0);
                    }
                } else {
                    int viewLength = viewHeight;

                    // Maps the middle of the visible window onto the view height. For example,
                    // height 1000, range 4000 and offset 1000 give (1000 + 500) * 1000 / 4000 =
                    // 375.
                    thumbPosition = (int) (((float) offset + (float) viewLength / 2) * viewLength / verticalRange);
                    // Thumb length is the view height times the visible fraction, capped at the
                    // view height: 1000 * 1000 / 4000 = 250.
                    thumbSize = Math.min(viewLength, (viewLength * viewLength) / verticalRange);
                    // Scrolling caused by a drag leaves state 2 untouched.
                    if (state == 0 || state == 1) {
                        setState(1);
                    }
                }
            }
        }
    };

    public ChapterScroller(RecyclerView recyclerView, int thumbColor, int trackColor) {
        this(recyclerView, thumbColor, trackColor, null);
    }

    public ChapterScroller(RecyclerView recyclerView, int thumbColor, int trackColor, FastScrollerStyle style) {
        // A style field of 0 keeps the matching default.
        if (style != null) {
            if (style.thumbHeight != 0) thumbHeight = style.thumbHeight;
            if (style.thumbWidth != 0) thumbWidth = style.thumbWidth;
            if (style.trackWidth != 0) trackWidth = style.trackWidth;
            if (style.trackMargin != 0) margin = style.trackMargin;
        }
        isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(thumbColor);
        thumbDrawable.setCornerRadius(20);
        trackDrawable = new ColorDrawable(trackColor);
        thumbDrawable.setAlpha(255);
        trackDrawable.setAlpha(255);
        fadeAnimator.addListener(new FadeAnimatorListener());
        fadeAnimator.addUpdateListener(new AlphaUpdateListener());
        // Registers this object as decoration, touch listener and scroll listener on the given
        // view; with a null view nothing is registered.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeItemDecoration(this);
                this.recyclerView.removeOnItemTouchListener(this);
                this.recyclerView.removeOnScrollListener(scrollListener);
                this.recyclerView.removeCallbacks(hideRunnable);
            }
            this.recyclerView = recyclerView;
            if (this.recyclerView != null) {
                this.recyclerView.addItemDecoration(this);
                this.recyclerView.addOnItemTouchListener(this);
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Entering state 2 cancels any pending hide so the bar stays up while dragging. State 0 only
     * redraws, and any other state starts a fade-in. Leaving state 2 posts a hide after 1200 ms,
     * which wins over the 1500 ms hide otherwise posted for state 1. The old value must still be
     * in this.state for these checks, so the assignment comes last.
     */
    void setState(int state) {
        if (state == 2 && this.state != 2) {
            recyclerView.removeCallbacks(hideRunnable);
        }
        if (state == 0) {
            recyclerView.invalidate();
        } else {
            fadeIn();
        }
        if (this.state == 2 && state != 2) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1200);
        } else if (state == 1) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, 1500);
        }
        this.state = state;
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            // A running fade-in is cancelled and reversed; a fully shown bar fades out directly; a
            // bar already hidden or fading out is left alone.
            switch (fadeState) {
                case 1:
                    fadeAnimator.cancel();
                    // fall through
                case 2:
                    fadeState = 3;
                    fadeAnimator.setFloatValues((float) fadeAnimator.getAnimatedValue(), 0);
                    fadeAnimator.setDuration(500);
                    fadeAnimator.start();
                    break;
            }
        }
    };

    private void fadeIn() {
        // A running fade-out is cancelled and reversed, and a hidden bar starts fading in.
        // Starting from getAnimatedValue avoids a jump in alpha.
        switch (fadeState) {
            case 3:
                fadeAnimator.cancel();
                // fall through
            case 0:
                fadeState = 1;
                fadeAnimator.setFloatValues((float) fadeAnimator.getAnimatedValue(), 1);
                fadeAnimator.setDuration(500);
                fadeAnimator.setStartDelay(0);
                fadeAnimator.start();
                break;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The first draw also lands here because viewWidth starts at 0, so nothing is drawn until
        // the size is known.
        if (viewWidth != recyclerView.getWidth() || viewHeight != recyclerView.getHeight()) {
            // View dimensions have changed, so reset scrollbar and scrolling state
            viewWidth = recyclerView.getWidth();
            viewHeight = recyclerView.getHeight();
            setState(0);
        } else if (fadeState != 0 && isScrollable) {
            final int viewWidth = this.viewWidth;
            int h;
            // Draw the scrollbar
            if (isRtl) {
                h = margin + thumbWidth;
            } else {
                h = viewWidth - thumbWidth - margin;
            }

            // The thumb is drawn at the fixed thumbHeight, so the top computed for thumbSize is
            // stretched. With height 1000, size 250, thumbHeight 120 and position 375, top 250
            // becomes 250 + (int)(130 * 250 / 375 / 2) = 293. At the top it stays 0, and at the
            // bottom 750 becomes 880, ending at 1000.
            int top = (thumbPosition - thumbSize / 2);
            int hh = thumbSize - thumbHeight;
            if (viewHeight != 0) {
                top += (int) (hh * (top / ((viewHeight - thumbSize) / 2.0f)) / 2.0f);
            }
            thumbDrawable.setBounds(0, 0, (int) thumbWidth, (int) thumbHeight);
            trackDrawable.setBounds(0, 0, (int) trackWidth, (int) viewHeight);
            canvas.translate(h, 0);
            // Draw the track and thumb
            trackDrawable.draw(canvas);
            canvas.translate(-margin / 2, top);
            thumbDrawable.draw(canvas);
            // Undoes both translations exactly (-margin/2 and margin/2 cancel even for odd
            // margins), leaving the canvas unchanged for later drawing.
            canvas.translate(margin / 2 - h, -top);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        // While shown, a press on the thumb strip starts a drag and claims the gesture; while
        // dragging, every event is claimed so it reaches onTouchEvent.
        boolean handled = false;
        if (state == 1) {
            boolean insideThumb = isPointInThumb(ev.getX(), ev.getRawY());
            if (ev.getAction() == MotionEvent.ACTION_DOWN && insideThumb) {
                touchState = 2;
                touchStartY = (int) ev.getY();
                setState(2);
                handled = true;
            }
        } else if (state == 2) {
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent me) {
        if (state == 0) {
            return;
        }
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            boolean insideThumb = isPointInThumb(me.getX(), me.getRawY());
            if (insideThumb) {
                touchState = 2;
                touchStartY = (int) me.getY();
                setState(2);
            }
        } else if (me.getAction() == MotionEvent.ACTION_UP && state == 2) {
            touchStartY = 0;
            setState(1);
            touchState = 0;
        } else if (me.getAction() == android.view.MotionEvent.ACTION_MOVE && state == 2) {
            fadeIn();
            if (touchState == 2) {
                float y = me.getY();
                float position = Math.min(viewHeight, y);
                // Movements landing within 2 px of the thumb position are ignored.
                if (Math.abs(thumbPosition - position) < 2) {
                    return;
                }
                float oldY = touchStartY;
                float dragFraction = (position - oldY);
                final int range = recyclerView.computeVerticalScrollRange();
                int delta = 0;
                final int offset = recyclerView.computeVerticalScrollOffset();
                if (viewHeight != 0) {
                    // The drag distance, as a share of the view height, is scaled to the
                    // scrollable distance: height 1000, range 4000 and a 50 px drag give 50 / 1000
                    // * 3000 = 150 px.
                    delta = (int) (dragFraction / viewHeight * (range - viewHeight));
                    // A step that would reach the end or go above the start is dropped entirely
                    // rather than clamped.
                    if (delta + offset >= (range - viewHeight) || delta + offset < 0) {
                        delta = 0;
                    }
                }
                if (delta != 0) {
                    recyclerView.scrollBy(0, delta);
                }
                // The next movement is measured from here, so each step scrolls only by the new
                // distance.
                touchStartY = position;
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Only x decides: the strip is thumbWidth plus two margins at the right edge, or thumbWidth
     * plus one margin at the left edge in RTL.
     */
    private boolean isPointInThumb(float x, float rawY) {
        int[] recyclerViewPosition = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewPosition);
        boolean inThumb;
        boolean inThumbBound = x >= (viewWidth - thumbWidth - margin - margin);
        if (isRtl) {
            inThumbBound = x <= (thumbWidth + margin);
        }
        inThumb = inThumbBound;
        return inThumb;
    }

    final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private AlphaUpdateListener() {
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Animated value 0..1 becomes alpha 0..255, and the redraw shows it.
            int alpha = (int) (255 * (float) valueAnimator.getAnimatedValue());
            thumbDrawable.setAlpha(alpha);
            trackDrawable.setAlpha(alpha);
            recyclerView.invalidate();
        }
    }

    final class FadeAnimatorListener extends AnimatorListenerAdapter {
        /**
         * ValueAnimator.cancel reports onAnimationCancel and then onAnimationEnd; this flag makes
         * that end be skipped so it does not overwrite the fade phase set by the caller that
         * cancelled.
         */
        private boolean cancelled = false;

        private FadeAnimatorListener() {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            if (cancelled) {
                cancelled = false;
                return;
            }
            // A finished fade-out hides the bar; a finished fade-in marks it fully shown.
            if ((float) fadeAnimator.getAnimatedValue() == 0.0f) {
                fadeState = 0;
                setState(0);
            } else {
                fadeState = 2;
                recyclerView.invalidate();
            }
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

    }
}

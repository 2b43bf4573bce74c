/*
 * A horizontal button that inflates a merge layout of center text, side images and two progress
 * views, then applies five styled attributes through its setters. startCountdown either reports
 * completion to the CountdownListener at once or runs a linear ValueAnimator from the current left
 * progress, scaled to milliseconds, up to duration. On each frame, updateCountdown stores the
 * animated value in elapsedTime and updates alpha, the seconds label, the circular progress and
 * the tick callbacks. The end callback reads that same elapsedTime to decide whether the countdown
 * really finished. Set duration and listener before calling startCountdown, since both are read
 * when it starts.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.progress.CircularProgressView;

import zalsavel.NextChapterAnimatorListener;

public class NextChapterButton extends LinearLayout {
    public enum State {
        IDLE,
        COUNTDOWN
    }

    public interface CountdownListener {
        void onCountdownTick(long msToNext);
        void onCountdownFinished(boolean isAutomatically);
    }

    public TextView centerText;
    public ImageView leftImage;
    public ImageView rightImage;
    public CircularProgressView leftProgress;
    public ProgressBar rightProgress;

    /**
     * Countdown length in milliseconds, used both as the animator's end value and as its run time;
     * zero with a listener set makes startCountdown finish at once.
     */
    public long duration = 0;
    public CountdownListener listener = null;
    public ValueAnimator animator = null;
    public State state = State.IDLE;

    /**
     * Last animated value in milliseconds, written each frame by updateCountdown and compared with
     * duration when the animation ends.
     */
    private float elapsedTime = 0;

    public NextChapterButton(Context context) {
        this(context, null);
    }

    public NextChapterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextChapterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        // Views can be looked up only after the merge layout is inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.merge_next_chapter_button, this);
        centerText = (TextView) findViewById(R.id.over_text_center);
        leftImage = (ImageView) findViewById(R.id.over_image_left);
        rightImage = (ImageView) findViewById(R.id.over_image_right);
        leftProgress = (CircularProgressView) findViewById(R.id.over_progress_left);
        rightProgress = (ProgressBar) findViewById(R.id.over_progress_right);
        // Attributes are read by index 0 to 4 in the order of the NextChapterButton styleable, and
        // the array is recycled once all five are applied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NextChapterButton);
        setLeftDrawable(a.getDrawable(0));
        setRightDrawable(a.getDrawable(1));
        setShowProgressLeft(a.getBoolean(2, false));
        setShowPressRight(a.getBoolean(3, false));
        setTextCenter(a.getText(4));
        a.recycle();
    }

    // Finishes immediately when a listener is set and there is no duration (or it is forced),
    // otherwise runs the countdown animation from the current progress.
    public final void startCountdown(boolean forceCountdown) {
        if (animator != null) {
            // Update listeners are removed before cancelling so the old animator cannot write
            // elapsedTime or redraw after a new countdown starts.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        elapsedTime = 0;

        if (listener == null || (0 != duration && !forceCountdown)) {
            rightImage.setVisibility(View.GONE);
            leftImage.setVisibility(View.GONE);
            leftProgress.setVisibility(View.VISIBLE);

            // Starts from the percentage already shown on the circular progress, so with progress
            // 50 and duration 4000 the values run from 2000 to 4000, still over the full 4000 ms
            // set below.
            animator = ValueAnimator.ofFloat(leftProgress.progress / 100f * duration, duration);
            animator.addUpdateListener(new NextChapterAnimatorListener(this));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The end callback also runs after a cancel, so finish is reported only when
                    // the last frame left elapsedTime equal to duration.
                    if (listener != null && 0 == duration - (long) elapsedTime) {
                        listener.onCountdownFinished(true);
                    }
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            animator.start();
        }
        else {
            // No frames run on this path, so the button is made fully opaque directly.
            setAlpha(1);
            listener.onCountdownFinished(false);
        }
    }

    public void setShowProgressLeft(boolean show) {
        leftProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowPressRight(boolean show) {
        rightProgress.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTextCenter(CharSequence charSequence) {
        centerText.setText(charSequence);
    }

    public void setLeftDrawable(Drawable drawable) {
        if (null == drawable) {
            leftImage.setVisibility(GONE);
        }
        else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setRightDrawable(Drawable drawable) {
        if (null == drawable) {
            rightImage.setVisibility(GONE);
        }
        else {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(drawable);
        }
    }

    // Called on every animation frame: updates alpha, remaining seconds text and progress.
    public static void updateCountdown(NextChapterButton button, ValueAnimator animation) {
        button.elapsedTime = (Float) animation.getAnimatedValue();
        float animationFraction = animation.getAnimatedFraction();

        // The integer ratio scales the animated fraction so alpha reaches 1 early. With duration
        // 2000 the multiplier is 5 and alpha hits 1 at 20 percent. With 200 it is 2 and alpha hits
        // 1 halfway. Duration 0 gives 400.
        float alphaMultiplier = button.duration > 400 ? button.duration / 400 : 400 / Math.max(button.duration, 1);
        button.setAlpha(animationFraction * alphaMultiplier);

        String text = button.getContext().getString(R.string.next_chapter_available_in,
                "<b>" + (int) ((button.duration - button.elapsedTime) / 1000.0f + 1) + "</b>");
        button.setTextCenter(Html.fromHtml(text));
        // elapsedTime is a float, so the division keeps fractions; elapsedTime 2500 of 5000 gives
        // 50.
        button.leftProgress.setProgressWithoutAnimation(button.elapsedTime/ button.duration * 100);

        if (button.listener != null) {
            // Clamped so listeners never receive a negative remaining time.
            long ms = button.duration - (long) button.elapsedTime;
            button.listener.onCountdownTick(ms < 0 ? 0 : ms);
        }
    }
}

/*
 * Stateless helpers that fade a view in or out with an accelerating alpha animation and slide it
 * vertically. The fade methods run endAction from a delayed post timed to the animation's
 * duration, not from an animation listener. The $default variants supply the class-wide duration.
 */
package zalsavel;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimations {
    /**
     * Default fade length in milliseconds, used by the $default variants.
     */
    private static long duration = 400;
    public static final ViewAnimations INSTANCE = new ViewAnimations();

    private ViewAnimations() {
    }

    public static void fadeOut$default(ViewAnimations viewAnimations, View view, Runnable runnable, long durationMillis, int mask) {
        fadeOut(view, runnable, duration);
    }

    public static void fadeOut(final View anchor, final Runnable endAction, long duration) {

        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        Animation animate = new AlphaAnimation(1.0f, 0.0f);
        animate.setInterpolator(new AccelerateInterpolator());
        animate.setDuration(duration);
        // Posted with the animation's own duration as the delay, so endAction runs about when the
        // fade ends. clearAnimation then drops the alpha transform, and the view draws at its own
        // alpha again unless endAction hides it.
        anchor.postDelayed(new Runnable() {
                               @Override
                               public final void run() {
                                   anchor.clearAnimation();
                                   Runnable runnable = endAction;
                                   if (runnable != null) {
                                       runnable.run();
                                   }
                               }
                           }, animate.getDuration());
        // Starts after the post is queued; an AlphaAnimation changes only drawing, not the view's
        // alpha property or visibility.
        anchor.startAnimation(animate);
    }

    public static void fadeIn$default(ViewAnimations viewAnimations, View view, Runnable runnable, long durationMillis, int mask) {
        fadeIn(view, runnable, duration);
    }

    public static void fadeIn(final View anchor, final Runnable endAction, long duration) {
        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        Animation animate = new AlphaAnimation(0.0f, 1.0f);
        animate.setInterpolator(new AccelerateInterpolator());
        animate.setDuration(duration);
        anchor.postDelayed(new Runnable() {
                               @Override
                               public final void run() {
                                   anchor.clearAnimation();
                                   Runnable runnable = endAction;
                                   if (runnable != null) {
                                       runnable.run();
                                   }
                               }
                           }, animate.getDuration());
        anchor.startAnimation(animate);
    }

    /**
     * Uses ViewPropertyAnimator, which moves the view's actual translationY property, with that
     * animator's default duration.
     */
    public static void translateY(View target, int position) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        target.animate().translationY((float) position).start();
    }

    /**
     * Moves the view back to a translationY of 0.
     */
    public static void translateY$default(ViewAnimations viewAnimations, View target, int position, int mask) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        target.animate().translationY(0.0f).start();
    }
}

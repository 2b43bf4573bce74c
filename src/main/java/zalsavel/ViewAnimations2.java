/*
 * Fades a view from opaque to transparent over 400 ms with an accelerating curve, then runs the
 * given Runnable when the animation ends; a null Runnable is skipped. Fill-after is not set, so
 * the view returns to its former alpha once the animation finishes unless the Runnable changes it.
 */
package zalsavel;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class ViewAnimations2 {

    public static void fadeOutAndRun(View view, Runnable runnable) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(400L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}

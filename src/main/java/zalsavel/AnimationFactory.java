package zalsavel;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** Animations of the status icons. */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    /** One turn a second around the view's centre, repeated until cleared. */
    public static Animation getSpinAnimation() {
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000L);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        return spin;
    }
}

/*
 * Wraps a list of point keyframes as an animatable value and turns it into an animation.
 * createAnimation looks only at the first keyframe: a null startValue there picks
 * StaticPointAnimation, and anything else picks PointKeyframeAnimation.
 */
package zalsavel;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

public final class AnimatablePointValue implements AnimatableValue<PointF, PointF> {
    private final List<Keyframe<PointF>> points;

    public AnimatablePointValue() {
        this.points = Collections.singletonList(new Keyframe(new PointF(0.0F, 0.0F)));
    }

    public AnimatablePointValue(List<Keyframe<PointF>> points) {
        this.points = points;
    }

    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Requires a non-empty list, because an empty one makes get(0) throw
        // IndexOutOfBoundsException.
        return (((Keyframe)this.points.get(0)).startValue == null) ? new StaticPointAnimation(this.points) : new PointKeyframeAnimation(this.points);
    }
}

package zalsavel;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * Builds either a static or a keyframed animation from its keyframes.
 */
public final class AnimatablePointValue implements AnimatableValue<PointF, PointF> {
    private final List<KeyframeValue<PointF>> points;

    /**
     * Default holds a single keyframe at (0, 0).
     */
    public AnimatablePointValue() {
        this.points = Collections.singletonList(new KeyframeValue(new PointF(0.0F, 0.0F)));
    }

    public AnimatablePointValue(List<KeyframeValue<PointF>> points) {
        this.points = points;
    }

    public final ValueAnimation<PointF, PointF> createAnimation() {
        // Only the first keyframe is inspected, and an empty list throws here.
        return (((KeyframeValue)this.points.get(0)).startValue == null) ? new StaticPointAnimation(this.points) : new PointKeyframeAnimation(this.points);
    }
}

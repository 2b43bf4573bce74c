package zalsavel;

import java.util.List;

/**
 * Scale animation over Vec2 values.
 */
public final class ScaleKeyframeAnimation extends KeyframeAnimationBase<Vec2, Vec2> {
    ScaleKeyframeAnimation() {
        // Defaults to a scale of (1, 1), which leaves the size unchanged.
        this(new Vec2(1.0f, 1.0f));
    }

    public ScaleKeyframeAnimation(Vec2 scale) {
        super(scale);
    }

    public ScaleKeyframeAnimation(List<KeyframeValue<Vec2>> keyframes) {
        super(keyframes);
    }

    @Override // zalsavel.KeyframeAnimationBase
    public final ValueAnimation<Vec2, Vec2> createAnimation() {
        // A new animation is built from the current keyframes on each call.
        return new ScaleValueAnimation(this.keyframes);
    }
}

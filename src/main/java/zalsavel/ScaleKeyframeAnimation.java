/*
 * Keyframe animation over ScaleXY values that builds a ScaleValueAnimation from its keyframes.
 */
package zalsavel;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

public final class ScaleKeyframeAnimation extends KeyframeAnimationBase<ScaleXY, ScaleXY> {
    ScaleKeyframeAnimation() {
        // Default start is 1.0 on both axes, an unscaled value.
        this(new ScaleXY(1.0f, 1.0f));
    }

    public ScaleKeyframeAnimation(ScaleXY scale) {
        super(scale);
    }

    public ScaleKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override // zalsavel.KeyframeAnimationBase
    public final ValueAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleValueAnimation(this.keyframes);
    }
}

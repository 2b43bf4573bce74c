package zalsavel;

import java.util.List;

/**
 * Linearly interpolates between the Vec2 values of a keyframe.
 */
public final class ScaleValueAnimation extends KeyframeAnimation<Vec2> {
    public ScaleValueAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Vec2 getValue(KeyframeValue<?> currentKeyframe,
                             float keyframeProgress) {
        if (currentKeyframe.startValue == null || currentKeyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        Vec2 startValue = ( Vec2 ) currentKeyframe.startValue;
        Vec2 endValue = ( Vec2 ) currentKeyframe.endValue;

        Vec2 value;
        if (valueCallback != null) {
            value = valueCallback.getValue(currentKeyframe.startFrame,
                    currentKeyframe.endFrame.floatValue(),
                    startValue,
                    endValue,
                    keyframeProgress,
                    getCurrentProgress(),
                    getOverallProgress()
            );
            if (value != null) {
                return value;
            }
        }

        return new Vec2(startValue.x + keyframeProgress * (endValue.x - startValue.x),
                startValue.y + keyframeProgress * (endValue.y - startValue.y));
    }
}

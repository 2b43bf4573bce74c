/*
 * Produces the scale at a point inside one keyframe: a value callback, when set, may supply it,
 * otherwise the X and Y scales are each interpolated linearly from the keyframe's start to its end
 * value.
 */
package zalsavel;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

/**
 * Linearly interpolates between the Vec2 values of a keyframe.
 */
public final class ScaleValueAnimation extends KeyframeAnimation<ScaleXY> {
    public ScaleValueAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public ScaleXY getValue(Keyframe<?> currentKeyframe,
                             float keyframeProgress) {
        // Both ends are needed for the interpolation below, so a keyframe missing either fails
        // here.
        if (currentKeyframe.startValue == null || currentKeyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        ScaleXY startValue = ( ScaleXY ) currentKeyframe.startValue;
        ScaleXY endValue = ( ScaleXY ) currentKeyframe.endValue;

        ScaleXY value;
        if (valueCallback != null) {
            value = valueCallback.getValue(currentKeyframe.startFrame,
                    currentKeyframe.endFrame.floatValue(),
                    startValue,
                    endValue,
                    keyframeProgress,
                    getCurrentProgress(),
                    getOverallProgress()
            );
            // A null from the callback falls through to the default interpolation.
            if (value != null) {
                return value;
            }
        }

        // For start (1, 2), end (3, 2) and progress 0.25: x = 1 + 0.25 * 2 = 1.5, and y stays 2.
        return new ScaleXY(startValue.getScaleX() + keyframeProgress * (endValue.getScaleX() - startValue.getScaleX()),
                startValue.getScaleY() + keyframeProgress * (endValue.getScaleY() - startValue.getScaleY()));
    }
}

/*
 * A float keyframe animation whose interpolate returns the value callback's result when that
 * result is non-null, and otherwise the linear blend of the keyframe's start and end values.
 */
package zalsavel;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    final Object interpolate(KeyframeValue keyframeValue, float f) {
        // Both values are required even when a callback would supply the result.
        if (keyframeValue.startValue == null || keyframeValue.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Float valueCallback = null;
        if (callback != null) {
            valueCallback = (Float) ((ValueCallback) callback).getValue(keyframeValue.startFrame, keyframeValue.endFrame.floatValue(), keyframeValue.startValue, keyframeValue.endValue, f, getInterpolatedProgress(), getProgress());
        }
        if (valueCallback != null) {
            return valueCallback;
        }
        float floatValue = ((Float) keyframeValue.startValue).floatValue();
        float floatValue2 = ((Float) keyframeValue.endValue).floatValue();
        // Example: start 10, end 30 and f 0.25 give 10 + 0.25 × 20 = 15; an f outside 0 to 1
        // extrapolates.
        return Float.valueOf((f * (floatValue2 - floatValue)) + floatValue);
    }
}

/*
 * Lottie keyframe that copies another keyframe's values and timing, and builds a Path through its
 * control points when the start and end points differ.
 */
package zalsavel;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public final class PathKeyframe extends Keyframe<PointF>
{
    Path path;
    
    public PathKeyframe(final LottieComposition list, final Keyframe<PointF> keyframe) {
        super(list, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        // n is 1 only when both points exist and are equal; a path is built only when endValue is
        // non-null and n is 0.
        final int n = (this.endValue == null || this.startValue == null || !this.startValue.equals(this.endValue.x, this.endValue.y)) ? 0 : 1;
        if (this.endValue != null && n == 0) {
            this.path = Utils.createPath(this.startValue, this.endValue, keyframe.pathCp1, keyframe.pathCp2);
        }
    }
}

package zalsavel;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * A PointF keyframe that also carries the motion path from its start point to its end point.
 */
public final class PathKeyframe extends Keyframe<PointF>
{
    Path path;
    
    public PathKeyframe(final CachedBitmap list, final Keyframe<PointF> keyframe) {
        super(list, keyframe.startValue, keyframe.onProgress, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        // n is 1 when both points exist and are equal. A path is built only when the end point
        // exists and differs from the start; otherwise path stays null.
        final int n = (this.onProgress == null || this.startValue == null || !this.startValue.equals(this.onProgress.x, this.onProgress.y)) ? 0 : 1;
        if (this.onProgress != null && n == 0) {
            this.path = MiscUtils.createPath(this.startValue, this.onProgress, keyframe.pathControlPoint1, keyframe.pathControlPoint2);
        }
    }
}

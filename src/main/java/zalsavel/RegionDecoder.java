/*
 * Loads an image to learn its size, then decodes sampled regions of it, with a readiness check and
 * a release step.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, int i, BitmapPool2 bitmapPool2);

    Point loadImage(Context context, String str) throws Exception;

    boolean isReady();

    void recycle();
}

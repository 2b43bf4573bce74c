/*
 * Mutable state of one image tile: its source region, sample size, bitmap and flags.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class TileBitmap {
    public int sampleSize;
    public boolean loaded;
    public Bitmap bitmap;
    public boolean visible;

    public Rect region;
}

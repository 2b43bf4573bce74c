/*
 * Mutable holder for a tint color list and a blend mode, each with a presence flag.
 */
package zalsavel;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

final class TintInfo {
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTint;
    public ColorStateList tintList;
}

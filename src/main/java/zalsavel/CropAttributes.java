package zalsavel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Look of the crop overlay: the shape cut out of it (0 rectangle, 1 oval) and the colour that dims
 * the image outside the crop area.
 */
public final class CropAttributes {
    public int cropShape = 1;
    public int overlayColor = 0xAA000000;

    /** The crop view declares no XML attributes of its own, so the defaults apply. */
    public static CropAttributes obtain(Context context, AttributeSet attrs) {
        return new CropAttributes();
    }
}

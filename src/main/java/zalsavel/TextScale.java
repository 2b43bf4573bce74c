/*
 * Converts a font size to pixels with the shared display metrics.
 */
package zalsavel;

import android.util.DisplayMetrics;

public final class TextScale {
    public static float scaleFontSize(float fontSize, float fontScale) {
        DisplayMetrics metrics = DisplayConfig.displayMetrics;
        float maxScale = metrics.scaledDensity / metrics.density;
        // Example: density 2 and scaledDensity 3 give maxScale 1.5; fontScale 1.2 yields factor
        // 2.4, while 0.8 or 1.5 falls back to 3.
        if ((fontScale >= 1.0F) && (fontScale < maxScale))
            fontScale *= metrics.density;
        else
            fontScale = metrics.scaledDensity;
        return fontSize * fontScale;
    }
}

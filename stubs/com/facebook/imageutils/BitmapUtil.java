// Stand-in for Fresco's bitmap helpers, part of the React Native host (no JS engine here).
package com.facebook.imageutils;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Bytes a bitmap of this size takes in this pixel format, e.g. 100×100 ARGB_8888 is 40000. */
    public static int getSizeInByteForBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        return width * height * bytesPerPixel(bitmapConfig);
    }

    private static int bytesPerPixel(Bitmap.Config bitmapConfig) {
        switch (bitmapConfig) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            case ARGB_8888:
            default:
                return 4;
        }
    }
}

package zalsavel;

import android.graphics.Bitmap;

/**
 * How LruBitmapPool keys, finds and evicts pooled bitmaps.
 */
interface BitmapStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String logBitmap(Bitmap bitmap);

    String logBitmap(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}

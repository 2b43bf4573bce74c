/*
 * Pool contract: put offers a bitmap back, get and createBitmap hand one out by size and config,
 * and trimMemory and clearMemory release pooled memory.
 */
package zalsavel;

import android.graphics.Bitmap;

public interface BitmapPool2 {
  Bitmap createBitmap(int dstWidth, int dstHeight, Bitmap.Config skiaImageFormat);

  void trimMemory(int level);

  boolean put(Bitmap bitmap);

  void clearMemory();

  Bitmap get(int requestWidth, int requestHeight, Bitmap.Config format);
}

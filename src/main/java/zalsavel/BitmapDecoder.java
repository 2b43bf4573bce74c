/*
 * Declares three region decoders that turn an EncodedImage, a bitmap config and a rectangle into a
 * CacheValue-wrapped Bitmap; the overloads differ in taking a sample size, a rotate flag, or one
 * extra int.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.facebook.imagepipeline.image.EncodedImage;

public interface BitmapDecoder {
  CacheValue<Bitmap> decodeRegion(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      Rect regionToDecode,
      int sampleSize,
      boolean rotate);

  CacheValue<Bitmap> decodeRegion(
      EncodedImage encodedImage,
      Bitmap.Config bitmapConfig,
      Rect regionToDecode,
      boolean rotate);

  CacheValue<Bitmap> decodeRegionSampled(
      EncodedImage encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, int i);

}
